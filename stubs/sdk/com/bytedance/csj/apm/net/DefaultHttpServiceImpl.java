// Stand-in for the Pangle APM's DefaultHttpServiceImpl (com.bytedance.csj.apm.net, not on Maven
// Central): the tree only creates it as the default IHttpService; no member of it is called.
package com.bytedance.csj.apm.net;

import com.bytedance.services.apm.api.IHttpService;

public class DefaultHttpServiceImpl implements IHttpService {
}
