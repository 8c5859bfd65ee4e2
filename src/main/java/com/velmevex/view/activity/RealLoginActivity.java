/*
 * Runs the sign-in screen: one container shows either the native login fragment or a web page for
 * registration, password reset, mobile renewal or an unfinished registration, and the header title
 * and back arrow follow the fragment back stack. onResume opens the login page the first time, and
 * the login fragment's callbacks and onCancel open web pages. Each web page is pushed onto both
 * the back stack and a parallel title stack. The back arrow pops the back stack, and the back
 * stack listener then pops the title stack to restore the header. onCreate also builds the
 * permission list for the running API level and starts the permission check, whose explanation
 * dialog either requests the missing permissions or opens the app settings.
 */
package com.velmevex.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ActivityLoginBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.FunctionLoginFragment;
import com.velmevex.view.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.Stack;

public class RealLoginActivity extends BaseActivity  implements FunctionLoginFragment.LoginListener, View.OnClickListener {

    private enum LoginPage {
        LOGIN,
        REGISTER,
        FORGET,
        RENEW_MOBILE,
        NOT_FINISH_REGISTER
    }

    private Context context;
    private ActivityLoginBinding binding;
    private Fragment currentFragment;
    private WebViewFragment webViewFragment;
    private FunctionLoginFragment functionLoginFragment;
    private FragmentManager fragmentManager;

    /**
     * Titles of the shown pages, bottom first: the login title sits at the bottom and each web
     * page pushes one more, so after a pop the top is the title of the page now visible.
     */
    private Stack titleStack;
    /**
     * The listener's own count of back stack entries, compared with the new count on each change
     * to tell a push from a pop.
     */
    private int backStackDepth = 0;

    /**
     * Set in onCreate according to the API level; checkPermissions does nothing while it is null.
     */
    private static String[] PERMISSIONS;

    /**
     * Replaces the container with the page for the given type and sets the header to match. Only
     * the login page is committed without a back stack entry, which makes it the root that popping
     * returns to. Each web page gets a new WebViewFragment and a back stack entry, and its URL and
     * title come from the link stored under an id such as "register".
     */
    private void showLoginPage(LoginPage type){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        binding.btnHeaderRight.setVisibility(View.GONE);
        if (type == RealLoginActivity.LoginPage.LOGIN) {
            binding.btnHeaderRight.setVisibility(View.GONE);
            binding.tvHeaderTitle.setText("車主會員登入");
            // Created once and reused on any later call.
            if(functionLoginFragment == null) functionLoginFragment = FunctionLoginFragment.newInstance("車主會員登入", "Login");
            ft.replace(R.id.content_main, functionLoginFragment);
            // The root page has nothing to go back to, so the arrow is hidden; the back stack
            // listener shows it again once a web page is pushed.
            binding.ivHeaderBack.setVisibility(View.GONE);
            titleStack.push("車主會員登入");
            currentFragment = functionLoginFragment;
            ft.commit();
        } else if (type == RealLoginActivity.LoginPage.REGISTER) {
            LinkModel tempLinkModel = SharePrefHelper.getLinkById(context, "register");
            binding.tvHeaderTitle.setText(tempLinkModel.getText());
            webViewFragment = WebViewFragment.newInstance(tempLinkModel.getLink());
            ft.replace(R.id.content_main, webViewFragment);
            // The entry lets the back arrow return to the previous page; the resulting back stack
            // change pops the title pushed just below.
            ft.addToBackStack(null);
            titleStack.push(tempLinkModel.getText());
            currentFragment = webViewFragment;
            ft.commitAllowingStateLoss();
        } else if (type == RealLoginActivity.LoginPage.FORGET) {
            LinkModel tempLinkModel = SharePrefHelper.getLinkById(context, "reset-password");
            binding.tvHeaderTitle.setText(tempLinkModel.getText());
            webViewFragment = WebViewFragment.newInstance(tempLinkModel.getLink());
            ft.replace(R.id.content_main, webViewFragment);
            ft.addToBackStack(null);
            titleStack.push(tempLinkModel.getText());
            currentFragment = webViewFragment;
            ft.commitAllowingStateLoss();
        } else if (type == RealLoginActivity.LoginPage.RENEW_MOBILE) {
            LinkModel tempLinkModel = SharePrefHelper.getLinkById(context, "renew-password");
            binding.tvHeaderTitle.setText(tempLinkModel.getText());
            webViewFragment = WebViewFragment.newInstance(tempLinkModel.getLink());
            ft.replace(R.id.content_main, webViewFragment);
            ft.addToBackStack(null);
            titleStack.push(tempLinkModel.getText());
            currentFragment = webViewFragment;
            ft.commitAllowingStateLoss();
        } else if (type == RealLoginActivity.LoginPage.NOT_FINISH_REGISTER) {
            binding.tvHeaderTitle.setText("編輯車主資料");
            // The URL is the value SharePrefHelper stores for an unfinished registration rather
            // than a named link, and the title is fixed.
            webViewFragment = WebViewFragment.newInstance(SharePrefHelper.getNotFinishRegister(context));
            ft.replace(R.id.content_main, webViewFragment);
            ft.addToBackStack(null);
            titleStack.push("編輯車主資料");
            currentFragment = webViewFragment;
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The login fragment's cancel callback opens the mobile renewal page, whose link is looked up
     * under "renew-password".
     */
    @Override
    public void onCancel(){
        showLoginPage(LoginPage.RENEW_MOBILE);
    }

    @Override
    public void onClick(View v) {
        // Pops one page; the header is then updated by the back stack listener, not here.
        if (v.getId() == R.id.iv_header_back) {
            fragmentManager.popBackStack();
        }

    }


    //Activity Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is asked for only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.POST_NOTIFICATIONS"};
        } else {
            PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        }

        // The application context outlives this activity and is what every SharePrefHelper call in
        // this class receives.
        context = getApplicationContext();
        titleStack = new Stack();
        appState = LoadingDialog.create(this, "", true, false, null);

        fragmentManager = getSupportFragmentManager();
        // Keeps the header in step with the back stack. For example, opening register from the
        // login page raises the count from 0 to 1, so depth becomes 1 and the arrow shows. Back
        // then drops the count to 0: since 1 >= 0 the register title is popped, and with height 0
        // the fixed login title returns and the arrow hides.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener(){
            @Override
            public void onBackStackChanged() {
                int height = fragmentManager.getBackStackEntryCount();
                // The back stack did not grow, so a page was popped
                if(backStackDepth >= height){
                    titleStack.pop();
                    if(height == 0) {
                        binding.btnHeaderRight.setVisibility(View.GONE);
                        binding.tvHeaderTitle.setText("車主會員登入");
                        binding.ivHeaderBack.setVisibility(View.GONE);
                    } else if(height > 0) {
                        binding.btnHeaderRight.setVisibility(View.GONE);
                        binding.ivHeaderBack.setVisibility(View.VISIBLE);
                        binding.tvHeaderTitle.setText((CharSequence) titleStack.peek());
                    }
                    backStackDepth--;
                } else {
                    binding.ivHeaderBack.setVisibility(View.VISIBLE);
                    backStackDepth++;
                }
            }
        });

        binding.ivHeaderBack.setOnClickListener(this);

        checkPermissions();

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays. Only the notification entry is stored,
        // as the notification preference; location results and the request code are not used here.
        for(int i=0; i<permissions.length; i++) {
            if(permissions[i].equals("android.permission.POST_NOTIFICATIONS")) {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    SharePrefHelper.setIsNotification(context, true);
                }else{
                    SharePrefHelper.setIsNotification(context, false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the login page only when no page is on screen yet, so a web page stays after a resume.
        if (currentFragment == null) showLoginPage(LoginPage.LOGIN);
    }

    //Login Fragment Callback
    @Override
    public void onMemberRegister() {
        showLoginPage(LoginPage.REGISTER);
    }

    @Override
    public void onForgotPassword() {
        showLoginPage(LoginPage.FORGET);
    }

    @Override
    public void onGoToRegister() {
        showLoginPage(LoginPage.NOT_FINISH_REGISTER);
    }




    //Permission Methods.
    public void checkPermissions(){
        // Shows the explanation dialog for the first permission not yet granted and then breaks,
        // so at most one dialog appears however many are missing. What happens next is decided
        // when that dialog closes.
        if(PERMISSIONS != null) {
            for(String perm : PERMISSIONS) {
                if( ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {

                    Log.d("PERMISSIONS", "Permission is not granted: " + perm);
                    DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "使用權限說明", getString(R.string.permission_descrioption), "了解", new NissanDescriptionDialog.DescriptionListener() {
                        // Runs on any dismissal of the description dialog and re-reads each
                        // permission at that moment instead of reusing the loop's result.
                        @Override
                        public void onClose() {

                            ArrayList<String> toBe = new ArrayList<String>();

                            for(String perm : PERMISSIONS) {
                                if(ContextCompat.checkSelfPermission(RealLoginActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                                    toBe.add(perm);
                                }
                            }


                            // Some permissions are already granted, so the rest are handled in the app settings
                            if(PERMISSIONS.length != toBe.size()) {
                                // For example, with three permissions of which one is granted,
                                // toBe holds two, the sizes differ and this package's settings
                                // page opens. With none granted, all three go to the request
                                // below. The sizes also differ when every permission is granted by
                                // then.
                                Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                startActivity(appSettingsIntent);
                            }else if (toBe.size() > 0) {
                                String[] perms = new String[toBe.size()];
                                toBe.toArray(perms);
                                // Results arrive in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(RealLoginActivity.this, perms, 1);
                            }


                        }
                    });
                    break;

                }
            }

        }
    }

}
