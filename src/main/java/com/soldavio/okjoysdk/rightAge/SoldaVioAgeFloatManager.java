/*
 * Keeps one process-wide handle to the age badge service: intent starts and binds it, the
 * connection callback stores the bound instance, and show and hide forward to it. Binding is
 * asynchronous, so show and hide do nothing until onServiceConnected has run. hide also stops and
 * unbinds the service, so a later badge needs intent to be called again.
 */
package com.soldavio.okjoysdk.rightAge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;

public class SoldaVioAgeFloatManager {

    private SoldaVioAgeFloatManager(){

    }

    public final static SoldaVioAgeFloatManager getInstance(){
        return SoldaVioHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on first use of INSTANCE, so the single manager is created
     * once, on the first getInstance call.
     */
    public static class SoldaVioHolder{
        public final static SoldaVioAgeFloatManager INSTANCE = new SoldaVioAgeFloatManager();
    }

    public SoldaVioAgeFloatViewService mService;

    public void intent(Context context){
        Intent intent = new Intent(context, SoldaVioAgeFloatViewService.class);
        context.startService(intent);
        context.bindService(intent, mServiceConnection, context.BIND_AUTO_CREATE);
    }

    public void show(){
        if(mService != null){
            mService.show();
        }
    }

    public void hide(){
        if(mService != null){
            mService.hide();
            destroy(SoldaVioSdkApplication.getAppContext());
        }
    }

    public SoldaVioAgeFloatViewService getmService() {
        return mService;
    }

    /**
     * 断开连接
     * @param context 上下文
     */
    public void destroy(Context context){
        // Exceptions are swallowed, so a call when the service was never bound, where
        // unbindService throws IllegalArgumentException, passes silently.
        try {
            Intent intent = new Intent(context, SoldaVioAgeFloatViewService.class);
            context.stopService(intent);
            context.unbindService(mServiceConnection);
        }catch (Exception e){

        }
    }

    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            mService = ((SoldaVioAgeFloatViewService.SoldaVioAgeFloatViewServiceBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            mService = null;
        }
    };
}
