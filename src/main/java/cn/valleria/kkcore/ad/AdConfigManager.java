/*
 * Keeps the ad providers registered by name and builds one AdIdConfig of ad unit identifiers.
 * getConfig reads a JSON object from the online parameter "AdIds". For each key, it falls back to
 * a string resource named by a default key when the JSON is missing, malformed or lacks that key.
 * The config is built on the first call and then cached, so later changes to the online parameter
 * are not seen by the same manager.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

import app.feedback.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置管理者，管理广告资源配置、为所有提供者提供资源
 */
public class AdConfigManager {
    /**
     * Keyed by each provider's getName. The callers shown lowercase a name before lookup, so a
     * provider registered under a name with capital letters is never found by them.
     */
    private Map<String, AdProvider> providers;
    private AdIdConfig config;
    private Context context;

    public AdConfigManager(Context context) {
        providers = new HashMap(5);
        this.context = context;
    }

    private String getStringOrDefault(JSONObject appIdsJson, String key, String defaultKey) {
        String val = null;
        if (appIdsJson != null) {
            try {
                // getString throws JSONException for a missing key; the exception is swallowed, so
                // val stays null and the resource fallback applies.
                val = appIdsJson.getString(key);
            } catch (JSONException e) {
            }
        }
        if (val == null) {
            return ResourceUtils.getStringByName(this.context, defaultKey);
        }
        return val;
    }

    public AdIdConfig getConfig() {
        if (config == null) {
            config = new AdIdConfig();
            // If "AdIds" holds only one of the keys below, that id comes from the JSON and every
            // other id comes from its resource. Text that is not valid JSON leaves appIdsJson
            // null, so all ids come from resources.
            String appIds = OnlineConfigAgent.getInstance().getConfigParams(this.context, "AdIds");
            JSONObject appIdsJson = null;
            if (appIds != null) {
                try {
                    appIdsJson = new JSONObject(appIds);
                } catch (JSONException e) {
                }
            }

            config.setAdmobBannerId(getStringOrDefault(appIdsJson, "AdmobBannerId", "ads_google_banner_id"));
            config.setAdmobInterstitialId(getStringOrDefault(appIdsJson, "AdmobInterstitialId", "ads_google_interstitial_id"));

            config.setBaiduAppId(getStringOrDefault(appIdsJson, "BaiduAppId", "ads_baidu_app_id"));
            config.setBaiduBannerId(getStringOrDefault(appIdsJson, "BaiduBannerId", "ads_baidu_banner_place_id"));
            config.setBaiduInterstitialId(getStringOrDefault(appIdsJson, "BaiduInterstitialId", "ads_baidu_interstitial_place_id"));
            config.setBaiduSplashId(getStringOrDefault(appIdsJson, "BaiduSplashId", "ads_baidu_splash_place_id"));

            config.setGdtAppId(getStringOrDefault(appIdsJson, "GDTAppId", "ads_gdt_app_id"));
            config.setGdtBannerId(getStringOrDefault(appIdsJson, "GDTBannerId", "ads_gdt_banner_id"));
            config.setGdtInterstitialId(getStringOrDefault(appIdsJson, "GDTInterstitialId", "ads_gdt_interstitial_id"));
            config.setGdtSplashId(getStringOrDefault(appIdsJson, "GDTSplashId", "ads_gdt_splash_id"));

            config.setXmAppId(getStringOrDefault(appIdsJson, "XmAppId", "ads_xm_app_id"));
            config.setXmBannerId(getStringOrDefault(appIdsJson, "XmBannerId", "ads_xm_banner_id"));
            config.setXmSplashId(getStringOrDefault(appIdsJson, "XmSplashId", "ads_xm_splash_id"));
        }
        return config;
    }

    /**
     * 获取广告提供者
     */
    public AdProvider getProvider(String name) {
        return this.providers.get(name);
    }

    /**
     * 注册广告提供者
     */
    public void registerProvider(AdProvider provider) {
        if (provider == null || provider.getName() == null) {
            return;
        }
        // A second provider with the same name replaces the first.
        this.providers.put(provider.getName(), provider);
    }
}
