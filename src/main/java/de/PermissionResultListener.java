package de;

import java.util.List;

/** Hears which permissions of a request were granted and which denied. */
public interface PermissionResultListener
{
    void onPermissionsGranted(int requestCode, List<String> permissions);

    void onPermissionsDenied(int requestCode, List<String> permissions);
}
