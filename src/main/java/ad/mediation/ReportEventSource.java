/*
 * Report source that can also page through events, returning them as strings by limit and offset,
 * with extra JSON info.
 */
package ad.mediation;

import java.util.List;

import org.json.JSONObject;

public interface ReportEventSource extends BaseReportSource {

    public List<String> queryEvents(long limit, long offset, JSONObject extInfo);

}
