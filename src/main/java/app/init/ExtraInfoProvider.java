/*
 * Supplies an optional map of custom information; callers must accept null.
 */
package app.init;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtraInfoProvider {

    /**
     * 获取自定义信息。
     *
     * @return 自定义信息集合Map，可为null
     */
    @Nullable
    Map getExtraInfo();
}
