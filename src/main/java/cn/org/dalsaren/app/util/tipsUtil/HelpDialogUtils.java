/*
 * Shows a full-width dialog with a grid of help types, and posts an urgent-help request for the
 * type the user picks and confirms. Selection goes through a confirmation tips dialog and a
 * location check before postHelpInfo sends the request. The response callback then decides what to
 * show next. showDialog stores the context and dialog in static fields, and postHelpInfo and its
 * callbacks read them later, so showDialog must run before any request is posted.
 */
package cn.org.dalsaren.app.util.tipsUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.mine.setting.HelpSettingActivity;
import cn.org.dalsaren.app.adapter.HelpDialogGridAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.HelpAllTypeResult;
import cn.org.dalsaren.app.http.result.HelpInfoPostResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.StringUtils;

import com.squareup.okhttp.Request;

import java.util.List;

public class HelpDialogUtils {

    /**
     * Static and overwritten on each showDialog call, so the callbacks always use the most
     * recently shown dialog and context.
     */
    private static Context context;
    private static Dialog dialog;
    private static HelpDialogGridAdapter adapter;

    public static void showDialog(final Context c , final List<HelpAllTypeResult.PageListBean> pageList) {
        context = c;
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_help);
        // The cast requires callers to pass an Activity as the context; any other Context type
        // throws ClassCastException here.
        DialogUtils.setDialogFullWidth((Activity) context, dialog);
        DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);

        final GridView gridView = (GridView)dialog.findViewById(R.id.gridview);
        adapter = new HelpDialogGridAdapter(context , pageList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The item position i is final so that the confirm handler can read the same
                // pageList entry after the tips dialog closes.
                DialogUtils.getInstance(context).showTipsDialog("是否发布紧急求助？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Coordinates are read right after location is started. The request goes
                        // out only when both longitude and latitude are non-empty; otherwise a
                        // permission toast is shown and the tips dialog stays open.
                        LocationUtil.getInstance(null).startLocation();
                        if(!StringUtils.isEmpty(LocationUtil.getLongitude()) && !StringUtils.isEmpty(LocationUtil.getLatitude())) {
                            // The entry's ID is sent as typeId and its NAME as title, together
                            // with the longitude, latitude and city name.
                            postHelpInfo(pageList.get(i).getID(), pageList.get(i).getNAME() ,
                                    LocationUtil.getLongitude(),LocationUtil.getLatitude() , LocationUtil.getCity() );
                            DialogUtils.getInstance(context).dismiss();
                        }else{
                            ToastUtil.showToast(context, "未获得定位信息，请查看设置中是否打开权限");
                        }
                    }
                });

            }
        });

        dialog.show();
    }
    
    private static void postHelpInfo(String typeId , String title , String memberLongitude , String memberLatitude , String areaName) {
        // Both callbacks cancel this progress bar first, so it is cleared whether the request
        // fails or answers.
        ProgressDialog.showProgressBar(context, "请稍后...");
        String token = UserDao.getInstance(context).getToken();
        // Title and area name go through Uri.encode because they can hold spaces or non-ASCII
        // text; for example, "A B" becomes "A%20B". The token and coordinates are appended
        // unencoded.
        String postText = "api/urgenthelp/save?key=YOUR_API_KEY" +
                "&token=" + token + "&typeId=" + typeId + "&title=" + Uri.encode(title) + "&memberLongitude="
                + memberLongitude + "&memberLatitude=" + memberLatitude + "&areaName=" + Uri.encode(areaName);
        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<HelpInfoPostResult>() {
            @Override
            public void onError(Request request, Exception e, String s) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(HelpInfoPostResult helpInfoPostResult) {
                ProgressDialog.cancelProgressBar();
                // The literal is on the left, so a null success value falls through safely to the
                // code checks. Codes 41003 and 41002 both offer a route to help settings, and any
                // other failure shows the server's message.
                if ("true".equals(helpInfoPostResult.getSuccess())) {
                    dialog.dismiss();
                    IntentUtils.toHelpResultActivity(context , helpInfoPostResult);
                } else if(helpInfoPostResult.getCode() == 41003){
                    // no guardian set up yet
                    DialogUtils.getInstance(context).showTipsDialog("未设置守护神，确认去设置" ,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens help settings and closes only the tips dialog; the
                                    // grid dialog stays open.
                                    IntentUtils.toActivity(context , HelpSettingActivity.class);
                                    DialogUtils.getInstance(context).dismiss();
                                }
                            });
                } else if(helpInfoPostResult.getCode() == 41002){
                    // no nearby users able to help
                    DialogUtils.getInstance(context).showTipsDialog("未找到附近可救援的用户，" +
                            "建议您先设置守护神"  , "马上设置",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Behaves like the 41003 branch, but passes an extra button label to
                            // the tips dialog.
                            IntentUtils.toActivity(context , HelpSettingActivity.class);
                            DialogUtils.getInstance(context).dismiss();
                        }
                    });
                } else
                ToastUtil.showToast(context, helpInfoPostResult.getMessage());
            }
        });
    }

}
