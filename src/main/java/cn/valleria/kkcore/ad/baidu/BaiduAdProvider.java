/*
 * Factory that returns a new Baidu banner or splash agent on every call and reports its name as
 * "baidu".
 */
package cn.valleria.kkcore.ad.baidu;

import com.baidu.mobads.g_2;

import cn.valleria.kkcore.ad.AdProvider;
import cn.valleria.kkcore.ad.agent.AdAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;

/**
 * 提供广告代理实例
 */
public class BaiduAdProvider extends AdProvider {

    @Override
    public String getName() {
        return "baidu";
    }

    /**
     * Every construction calls g_2.c and g_2.b with true, so this runs before any agent from this
     * provider exists.
     */
    public BaiduAdProvider() {
        g_2.c(true);
        g_2.b(true);
    }

    @Override
    public AdAgent getBannerAd() {
        return new BaiduBannerAgent();
    }

    @Override
    public SplashAgent getSplashAd() {
        return new BaiduSplashAgent();
    }
}
