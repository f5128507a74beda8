package ad.mediation;

import java.util.List;

/** A list of money rows from the server: the withdraw records, or the wallet's ledger. */
public class WithdrawRecordResponse {
    public Data data;

    public static class Data {
        public List<Record> list;
    }

    /** amount is shown as sent ("0.30元", "+100"); status may be empty. */
    public static class Record {
        public String title;
        public String time;
        public String amount;
        public String status;
    }
}
