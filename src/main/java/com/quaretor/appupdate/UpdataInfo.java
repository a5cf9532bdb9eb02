/*
 * Holds one parsed update description: the remote version number, the download URL and a
 * force-install flag.
 */
package com.quaretor.appupdate;

/**
 * 版本更新对象
 */
public class UpdataInfo {
    private int version;//版本号
    private String url;//路径
    private String forceInstall;//是否强制安装

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns forceInstall; the update check treats only the exact string "true" as forced.
     */
    public String getisInstall() {
        return forceInstall;
    }

    public void setisInstall(String isInstall) {
        this.forceInstall = isInstall;
    }
}
