/*
 * Single-method contract for anything that supplies a list of strings.
 */
package ad.mediation;

import java.util.List;

/**
 * 字符串列表提供器
 */
public interface StringListProvider {
  List<String> getStrings();
}
