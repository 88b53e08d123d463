package app.init;

import java.util.List;
import java.util.Map;

/**
 * Public parameters from the host app; AppInitializer.init wraps them in InitParams.
 */
public interface CommonParams {

    /**
     *  获取 AppKey
     * @return AppKey
     */
    String getAppKey();

    /**
     *  获取外部自定义参数
     * @return  自定义参数
     */
    Map<String, Object> getExtras();

    /**
     *  获取 Channel 参数
     * @return Channel
     */
    String getChannel();

    /**
     *  获取自定义数值型参数
     * @return 自定义数值型参数
     */
    Map<String, Integer> getCounters();


    /**
     *  获取自定义参数
     * @return 自定义参数
     */
    Map<String , Object> getCustomParams();

    List<String> getTags();

    /**
     *  获取应用版本号
     * @return 应用版本号
     */
    String getVersionName();
}
