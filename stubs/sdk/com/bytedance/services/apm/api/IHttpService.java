// Stand-in for the Pangle APM's IHttpService (com.bytedance.services.apm.api, not on Maven Central):
// the tree only holds one as a type; no member of it is called.
package com.bytedance.services.apm.api;

public interface IHttpService {
}
