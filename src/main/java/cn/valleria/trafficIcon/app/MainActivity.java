/*
 * Hosts the app's only MainFragment and ties permission requests and service startup to the
 * privacy policy. onCreate loads MainFragment unless one was restored with the activity, registers
 * with the PolicyConfig singleton and, if the policy was accepted before, requests ungranted
 * permissions and runs initConfig; onVersionChanged runs the same two steps. A permission result
 * with request code 1024 and no denials calls policy.notifyAccepted. The activity also reports
 * resume and pause to the analytics agent, shows icons in the action bar overflow menu, and asks
 * for a second back press before handing the back key on.
 */
package cn.valleria.trafficIcon.app;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import cn.valleria.trafficIcon.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.lang.reflect.Method;
import java.util.List;

import lib.common.core.app.BaseApplication;
import app.privacy.PrivacyPolicyManager;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.SupportActivity;

public class MainActivity extends SupportActivity implements PrivacyPolicyManager.PrivacyListener {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press after launch always shows it.
     */
    private long lastBackPressTime = 0;

    private PolicyConfig policy;
    private MainFragment mainFragment;


    @Override
    public void onAccepted() {
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        List<String> permissions = policy.getUngrantedPermissions();
        // An empty list skips the request, so no result callback comes back and notifyAccepted is
        // not reached from here.
        if (permissions.size() > 0) {
            String[] items = new String[permissions.size()];
            permissions.toArray(items);
            // Request code 1024 must match the check in onRequestPermissionsResult, or a full
            // grant is never reported.
            requestPermissions(items, 1024);
        }
    }


    /**
     * Returns false for an empty array: an interrupted request comes back with no results and
     * grants nothing.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }


    /**
     * Called from onCreate only when the policy was accepted before, and from onVersionChanged.
     */
    private void initConfig() {
        BaseApplication app = (BaseApplication) getApplication();
        app.initServices();
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 指定布局
        setContentView(R.layout.main_activity);

        // 注册主界面
        mainFragment = findFragment(MainFragment.class);
        // findFragment finds a MainFragment restored with the activity; a new root is loaded only
        // when none exists, so recreation does not stack a second one.
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.main_fragment, mainFragment);
        }

        // 获取配置管理工具，注册监听
        policy = PolicyConfig.getInstance();
        // Removed again in onDestroy; the singleton lives longer than the activity and would
        // otherwise keep referring to it.
        policy.addListener(this);

        // 如果用户已经接收了隐私政策，则做以下动作
        if (policy.hasAcceptedBefore()) {
            requestMissingPermissions();
            initConfig();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        policy.removeListener(this);
    }


    @Override
    protected void onResume() {
        // The application gets the activity and its container view before super.onResume runs.
        ViewGroup contentView = findViewById(R.id.main_container);

        BaseApplication app = (BaseApplication) getApplication();
        app.onActivityResume(this, contentView);

        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics agent sees each foreground
        // period.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onVersionChanged(int newVersion) {
        requestMissingPermissions();
        initConfig();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored, and a single denied permission leaves
        // acceptance unnotified.
        if ((requestCode == 1024) && allGranted(grantResults)) {
            policy.notifyAccepted();
        }
    }


    /**
     * 设置Fragmentation动画
     *
     * @return 动画参数
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // The simple-name check limits the reflective call to MenuBuilder menus;
            // setOptionalIconsVisible is not public, so setAccessible is needed to make overflow
            // items show their icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception ignored) {
                }
            }
        }
        // Any reflection failure is swallowed above, so the menu still opens, just without icons.
        return super.onMenuOpened(featureId, menu);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Press back twice to exit, and only while mainFragment.isVisible() is true.
        if ((mainFragment != null) && mainFragment.isVisible()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    long t = System.currentTimeMillis();
                    // Example: presses at t=10000 and t=11000 are 1000 ms apart, so the second
                    // falls through to super; presses 3000 ms apart each show the hint and are
                    // consumed by returning true.
                    if (t - lastBackPressTime > 2500) {
                        Toast.makeText(this, "再按一次返回键，退出应用。", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = t;
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


}
