/*
 * Handler bound to the main looper, with one shared instance created when the class loads.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public static final MainHandler getInstance(){
        return instance;
    }

    public MainHandler(){
        super(Looper.getMainLooper());
    }
    public static final MainHandler instance = new MainHandler();
}
