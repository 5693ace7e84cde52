/*
 * Supplies the consent dialog text, agreement and privacy titles, their document locations and the
 * policy version to the PrivacyPolicyManager base as one shared instance. SingletonHolder is
 * initialized only when getInstance first touches it, so JVM class initialization creates INSTANCE
 * lazily and just once, even across threads.
 */
package cn.valleria.trafficIcon.app;

import app.privacy.PrivacyPolicyManager;

public class PolicyConfig extends PrivacyPolicyManager {

    private static class SingletonHolder {
        private static final PolicyConfig INSTANCE = new PolicyConfig();
    }


    public static PolicyConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @Override
    public String getUserAgreementTitle() {
        return "《用户协议》";
    }


    @Override
    public String getUserAgreementUrl() {
        return "file:///android_asset/html/agreement.html";
    }


    @Override
    public String getDialogMessage() {
        return "1. 在浏览使用时，我们会收集、使用设备标识信息用于标识用户和广告推荐。\n" +
                "2. 应用会使用写入设备磁盘权限，用于保存应用相关数据。\n" +
                "3. 应用会获取网络权限，用于缓存网络广告资源。\n" +
                "4. 你可以点击下面对应的按钮，阅读完整版《用户协议》和《隐私政策》，以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n" +
                "5. 如果你同意，请点击下面 继续使用 按钮，开始使用本软件。";
    }


    @Override
    public String getPrivacyPolicyTitle() {
        return "《隐私政策》";
    }


    @Override
    public String getPrivacyPolicyUrl() {
        return "file:///android_asset/html/privacy.html";
    }


    @Override
    public int getCurrentVersion() {
        return 2;
    }
}
