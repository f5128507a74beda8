package ad.mediation;

public interface ResultCallback2 {
    void onResult(ResultData resultData);
}
