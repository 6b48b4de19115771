/*
 * Handles broadcasts by reading mobile and Wi-Fi network info. When neither network is connected,
 * it shows a dialog that cannot be cancelled from outside. Both of the dialog's buttons finish the
 * activity that received the broadcast, and one of them first opens wireless settings. onReceive
 * stores that activity in a field for the dialog listeners to use.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class NetworkChange extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //  与网络状态相关的系统服务
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取移动数据和wifi的网络状态
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//移动数据
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  // wifi

        // The context is cast to Activity, so the receiver must be registered from an Activity;
        // any other context throws ClassCastException. The field is overwritten on each broadcast,
        // so the dialog buttons finish the most recent activity.
        activity = (Activity) context;
        //  Wifi,数据流量  两端都为null的情况
        if (networkInfo == null && wifiInfo == null) {
            showNoNetworkDialog(context);
        }else if (networkInfo == null && wifiInfo != null) { //mobile为空  wifi不为空
            if (!wifiInfo.isConnected()) {
                showNoNetworkDialog(context);
            }
        }else if (networkInfo != null && wifiInfo == null) {// Mobile 不为空  wifi为空
            if (!networkInfo.isConnected()) {
                showNoNetworkDialog(context);
            }
        }else { //都不为空的情况
            if (!networkInfo.isConnected()&& !wifiInfo.isConnected()) {
                showNoNetworkDialog(context);
            } else if(wifiInfo.isConnected()){
                // 有wifi连接    这里不做提示
            }else {
                // 有数据网络   这里暂时也不做提示
            }
        }


    }
    public Activity activity;
    public void showNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);//控制点对话框以外的区域时候能够取消对话框。true则能，false则不能
        builder.setTitle(R.string.title).setMessage(R.string.action_settings)
                .setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener() {  // 点击设置 跳到系统设置页面
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent;
                        // API levels above GINGERBREAD_MR1 use the public wireless-settings
                        // action; older levels name the settings component directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction(Intent.ACTION_VIEW);
                        }
                        context.startActivity(intent);
                        // The activity closes once the settings screen is started, just as it does
                        // on cancel.
                        activity.finish();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();  //关闭当前的页面
                    }
                }).show();

    }
}
