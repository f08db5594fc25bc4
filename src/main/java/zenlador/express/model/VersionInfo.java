/*
 * Holds update information for one app version as four public strings, each also reachable through
 * a getter and setter pair. Setting a field directly or through its setter has the same effect,
 * and neither path checks the value.
 */
package zenlador.express.model;

public class VersionInfo {

    /** 版本号 */
    public String versionName;
    /** 更新时间 */
    public String updateTime;
    /** 下载地址 */
    public String url;
    /** 更新说明 */
    public String context;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

}
