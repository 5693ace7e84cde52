/*
 * Base type for a named ad source; subclasses supply getName and may override getBannerAd or
 * getSplashAd, whose defaults return null, which callers treat as no ad of that kind.
 */
package cn.valleria.kkcore.ad;

import cn.valleria.kkcore.ad.agent.AdAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;

public abstract class AdProvider {
    /**
     * 广告提供者名称，如gdt,baidu,admob,xm
     */
    public abstract String getName();

    /**
     * 获取Banner广告
     */
    public AdAgent getBannerAd() {
        return null;
    }

    /**
     * 获取Splash广告
     */
    public SplashAgent getSplashAd() {
        return null;
    }
}
