package com.obnoro.cn.obnoro.ui.interfaces;

import java.util.List;

/**
 * <pre>
 *     about  : 权限处理属性接口
 * </pre>
 */
public interface PermissionListener {

    /*用户已授权*/
    void granted();

    /*用户拒绝权限*/
    void denied(List<String> deniedPermission);

}
