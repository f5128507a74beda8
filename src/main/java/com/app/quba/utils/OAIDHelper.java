/*
 * Starts the MdidSdkHelper identifier SDK and passes the OAID it reports to an OAIDListener.
 * getDeviceIds calls InitSdk with this object as the IIdentifierListener. It then times and logs
 * the returned code and records in DeviceInfo whether OAID is supported. The identifier itself
 * arrives later through OnSupport.
 */
package com.app.quba.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.mediation.DeviceInfo;
import ad.mediation.Logger2;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDHelper implements IIdentifierListener {
    public static final String TAG = "OAIDHelper";
    public OAIDListener _listener;

    public OAIDHelper(OAIDListener listener){
        _listener = listener;
    }

    /**
     * Returns the SDK's code unchanged. If InitSdk throws, 0 is returned; that matches no branch
     * in getDeviceIds, so the supported flag is left as it was.
     */
    private int CallFromReflect(Context cxt) {
        try {
            return MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Only a null supplier stops delivery, and isSupport is not consulted. Exceptions thrown
        // by getOAID or by the listener are swallowed.
        if (_supplier == null) {
            return;
        }
        try {
            String oaid = _supplier.getOAID();
            if(_listener != null)
                _listener.onOAIDReceived(oaid);
        } catch (Exception e) {
        }
    }

    public int getDeviceIds(Context cxt) {
        long timestart = System.currentTimeMillis();
        int npres = CallFromReflect(cxt);
        long timeOffset = System.currentTimeMillis() - timestart;
        Logger2.log(TAG, "return value: " + String.valueOf(npres) + "   offset=" + timeOffset);
        // Of the five codes checked, only 1008614 marks OAID as supported. Any other value is
        // logged above but leaves the flag untouched.
        if (npres == 1008612) {
            DeviceInfo.setOaidSupported(false);
            Logger2.log(TAG ,"不支持的设备 npres=" + npres);
        } else if (npres == 1008613) {
            DeviceInfo.setOaidSupported(false);
            Logger2.log(TAG ,"加载配置文件出错 npres=" + npres);
        } else if (npres == 1008611) {
            DeviceInfo.setOaidSupported(false);
            Logger2.log(TAG ,"不支持的设备厂商 npres=" + npres);
        } else if (npres == 1008614) {
            DeviceInfo.setOaidSupported(true);
            Logger2.log(TAG ,"获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程 npres=" + npres);
        } else if (npres == 1008615) {
            DeviceInfo.setOaidSupported(false);
            Logger2.log(TAG ,"反射调用出错 npres=" + npres);
        }
        return npres;
    }

    public interface OAIDListener {
        void onOAIDReceived(@NonNull String oaid);
    }
}
