/*
 * Carries the ad unit identifiers that AdConfigManager.getConfig fills in, with one setter per
 * provider and ad type. Three of the ids are kept in fields and read back through getters.
 */
package cn.valleria.kkcore.ad;

public class AdIdConfig {
    /**
     * These stay null until their setters are called.
     */
    private String baiduAppId;
    private String baiduBannerId;
    private String baiduSplashId;

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getBaiduBannerId() {
        return baiduBannerId;
    }

    public void setBaiduBannerId(String baiduBannerId) {
        this.baiduBannerId = baiduBannerId;
    }

    public String getBaiduSplashId() {
        return baiduSplashId;
    }

    public void setBaiduSplashId(String baiduSplashId) {
        this.baiduSplashId = baiduSplashId;
    }

    public void setBaiduInterstitialId(String id) {
    }

    public void setGdtAppId(String gdtAppId) {
    }

    public void setGdtBannerId(String gdtBannerId) {
    }

    public void setGdtInterstitialId(String gdtInterstitialId) {
    }

    public void setGdtSplashId(String gdtSplashId) {
    }

    public void setAdmobBannerId(String admobBannerId) {
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
    }

    public void setXmAppId(String xmAppId) {
    }

    public void setXmBannerId(String xmBannerId) {
    }

    public void setXmSplashId(String xmSplashId) {
    }
}
