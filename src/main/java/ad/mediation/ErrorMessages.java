package ad.mediation;

/** Texts of the content SDK's own error codes. */
public class ErrorMessages {
    public static String getMessage(int code) {
        switch (code) {
            case -3:
                return "暂无内容";
            case -2:
                return "数据解析失败";
            default:
                return "网络不给力，请稍后重试";
        }
    }
}
