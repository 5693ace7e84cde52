/*
 * Sets up the application: installs the Fragmentation framework, opens the greenDAO database,
 * points the splash screen at MainActivity and configures the PolicyConfig singleton with its
 * permission list. Until the policy has been accepted the analytics SDK is only pre-initialized;
 * when hasAcceptedBefore is true at startup, or onVersionChanged fires, initUmeng(true)
 * initializes it fully and registers the Baidu ad provider as default. getDaoSession returns the
 * session made in onCreate, so it is null before onCreate runs.
 */
package cn.valleria.trafficIcon.app;

import android.Manifest;
import android.database.sqlite.SQLiteDatabase;

import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.kkcore.ad.BannerAdManager;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.kkcore.ad.baidu.BaiduAdProvider;
import cn.valleria.trafficIcon.database.DbOpenHelper;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import lib.common.core.app.BaseApplication;
import app.privacy.PrivacyPolicyManager;
import lib.common.core.util.AppUtils;

import me.yokeyword.fragmentation.Fragmentation;

public class MainApplication extends BaseApplication implements PrivacyPolicyManager.PrivacyListener {

    private DaoSession daoSession;

    private DbOpenHelper dbHelper;
    private DaoMaster daoMaster;


    @Override
    public boolean isDebugMode() {
        return false;
    }


    @Override
    public void onAccepted() {
    }


    public DaoSession getDaoSession() {
        return daoSession;
    }


    /**
     * 初始化数据库
     */
    private void initDatabase() {
        this.dbHelper = new DbOpenHelper(this);
        // The writable database is opened during startup on the calling thread; helper, master and
        // session are all kept in fields.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        this.daoMaster = new DaoMaster(db);
        this.daoSession = this.daoMaster.newSession();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // 配置并安装Fragmentation框架
        Fragmentation.FragmentationBuilder builder = Fragmentation.builder();
        builder.stackViewMode(0);
        builder.debug(false);
        builder.install();

        // 相关数据库初始化工作
        initDatabase();
        KKSplashActivity.mainActivityClass = MainActivity.class;

        // 注册监听，需要合规检查
        PolicyConfig policy = PolicyConfig.getInstance();
        // Initialized with the application before permissions and listener are set and before
        // hasAcceptedBefore is read below.
        policy.init(this);

        // 增加要申请的权限
        List<String> perms = new ArrayList<>();
        // READ_PHONE_STATE is the only permission in the list.
        perms.add(Manifest.permission.READ_PHONE_STATE);
        policy.setPermissions(perms);

        // 注册事件监听
        policy.addListener(this);

        // 根据隐私政策是否已经接受，决定是否需要初始化友盟等已经要求合规的第三方SDK
        initUmeng(policy.hasAcceptedBefore());
    }


    /**
     * 初始化友盟
     *
     * @param full true 完整初始化，false 仅预初始化
     */
    private void initUmeng(boolean full) {
        // Returns at once when the SDK already reports it is initialized, so a repeat call does
        // nothing and does not register the ad provider a second time.
        if (UMConfigure.isInit) {
            return;
        }

        String appKey = "YOUR_UMENG_APP_KEY";
        String channel = AppUtils.getChannel(this);
        if (full) {
            UMConfigure.init(this, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        } else {
            UMConfigure.preInit(this, appKey, channel);
        }

        // Pre-initialization stops here; the ad provider is registered only after a full init.
        if (!full) {
            return;
        }

        registerAdProvider();
    }


    private void registerAdProvider() {
        getAdConfigManager().registerProvider(new BaiduAdProvider());
        // Splash and banner ads both default to the provider just registered, under the key baidu.
        KKSplashActivity.defaultProvider = "baidu";
        BannerAdManager.defaultProvider = "baidu";
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    public void onVersionChanged(int newVersion) {
        initUmeng(true);
    }
}
