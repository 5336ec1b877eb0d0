package a6;

import android.content.Context;

import t5.DeviceInfo;

import x5.UserProfile;

/** The user's profile: it goes by the name of the device. */
public class UserProfileProvider
{
    public static UserProfile getProfile(Context context)
    {
        return new UserProfile(DeviceInfo.getDeviceName());
    }
}
