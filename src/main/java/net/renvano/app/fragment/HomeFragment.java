/*
 * Shows a home screen with the current profile name, an image and external storage usage, and
 * offers entry points that open profile editing, sending and receiving screens. onCreateView
 * inflates the layout, and initViews binds seven required child views into a HomeViews holder,
 * wires click listeners and builds a LayoutHelper over the frame view. The later lifecycle methods
 * read those two fields, so onCreateView must run before onStart, onResume, onPause or onDestroy.
 * The permission result handler uses reflection to run AfterPermissionGranted methods once every
 * requested permission is granted.
 */
package net.renvano.app.fragment;

import a6.UserProfileProvider;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import androidx.viewbinding.ViewBindings;

import fd.FragmentClickListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import f5.StringDecoder;

import ads.LayoutHelper;
import n5.AppConfig;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.activity.ProfileEditorActivity;
import net.renvano.app.activity.transfer.TransferProgressActivity;
import net.renvano.app.service.TransferService;

import nd.ImageLoader;

import s5.HomeViews;

import x5.UserProfile;

public class HomeFragment extends Fragment {
  /**
   * Request code for the first action's listener; the second action gets this value plus one, so
   * the two taps are told apart by 0 and 1.
   */
  public static final int DEFAULT_CODE = 0;

  /**
   * Created in initViews, then resumed in onResume, paused in onPause and destroyed in onDestroy.
   */
  public LayoutHelper adManager;

  /**
   * Assigned only when initViews finds every required view; otherwise initViews throws and this
   * field stays unset.
   */
  public HomeViews views;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(files.transferany.R.layout.c2, container, false);
    initViews(contentView);
    // views.root is the inflated contentView, so this cast holds only while the layout's root is a
    // ConstraintLayout.
    return (ConstraintLayout) views.root;
  }

  /**
   * Dispatches the permission result to the listener and, when every permission was granted,
   * invokes the methods annotated with {@link AfterPermissionGranted} for the request code.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Object target = this;
    ArrayList<String> granteds = new ArrayList<>();
    ArrayList<String> denieds = new ArrayList<>();
    // Each index pairs a permission with its result, so grantResults must be at least as long as
    // permissions; for example, results [GRANTED, DENIED] put one permission in each list.
    for (int l = 0; l < permissions.length; l++) {
      String permission = permissions[l];
      if (grantResults[l] == PackageManager.PERMISSION_GRANTED) {
        granteds.add(permission);
      } else {
        denieds.add(permission);
      }
    }
    if (!(granteds.isEmpty())) {
      // HomeFragment itself does not declare PermissionCallbacks, so these callbacks fire only for
      // a subclass that implements it.
      if (target instanceof PermissionCallbacks) {
        ((PermissionCallbacks) target).onPermissionsGranted(requestCode, granteds);
      }
    }
    if (!(denieds.isEmpty())) {
      if (target instanceof PermissionCallbacks) {
        ((PermissionCallbacks) target).onPermissionsDenied(requestCode, denieds);
      }
    }
    // Annotated methods run only when nothing was denied; a partial grant reaches the callbacks
    // above but invokes no annotated method.
    if (!(granteds.isEmpty()) && denieds.isEmpty()) {
      Class targetType = target.getClass();
      boolean hasSuperclass;
      // A class whose simple name ends in an underscore and that implements HasViews starts the
      // scan at its superclass, skipping its own declared methods; any other class scans itself
      // first.
      if (target.getClass().getSimpleName().endsWith("_")) {
        try {
          Class hasViewsClass = Class.forName("org.androidannotations.api.view.HasViews");
          hasSuperclass = hasViewsClass.isInstance(target);
        } catch (ClassNotFoundException e) {
          hasSuperclass = false;
        }
      } else {
        hasSuperclass = false;
      }
      Object delegate = null;
      Class targetSuperType = null;
      Object receiver = null;
      if (hasSuperclass) {
        delegate = target;
      } else {
        targetSuperType = targetType;
        receiver = target;
      }
      // Walks up the class hierarchy looking for annotated methods
      while (true) {
        if (hasSuperclass) {
          hasSuperclass = false;
          targetSuperType = targetType.getSuperclass();
          receiver = delegate;
        } else {
          if (targetSuperType != null) {
            Method[] methods = targetSuperType.getDeclaredMethods();
            for (Method method : methods) {
              AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
              if (annotation != null && annotation.value() == requestCode) {
                Class[] parameterTypes = method.getParameterTypes();
                // Only the parameter count is checked; an annotated method with arguments aborts
                // the handling with a RuntimeException, even after earlier matches have already
                // run.
                if (parameterTypes.length > 0) {
                  throw new RuntimeException(new StringBuilder("Cannot execute method ")
                    .append(method.getName())
                    .append(" because it is non-void method and/or has input parameters.")
                    .toString());
                }
                try {
                  if (!method.isAccessible()) {
                    method.setAccessible(true);
                  }
                  // The receiver is always the fragment instance, because receiver and delegate
                  // only ever hold target. Exceptions thrown by the invoked method are swallowed,
                  // so the scan goes on to the remaining methods.
                  method.invoke(receiver);
                } catch (IllegalAccessException e) {
                  // Ignored
                } catch (InvocationTargetException e) {
                  // Ignored
                }
              }
            }
            delegate = receiver;
            targetType = targetSuperType;
            hasSuperclass = true;
          } else {
            break;
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    activateAdManager();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The profile is read on every start, so a name changed in the profile editor shows up when
    // the user returns.
    UserProfile userProfile = UserProfileProvider.getProfile(getActivity());
    ((TextView) views.nameView).setText(userProfile.name);
    String storageFormat = StringDecoder.decode(new byte[] {}, new byte[] {});
    StatFs usedStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Used bytes are total blocks minus available blocks, times block size; for example, 1000
    // blocks with 400 available and 4096-byte blocks give 600 × 4096 = 2,457,600 bytes before
    // formatting.
    String usedSize = Formatter.formatFileSize(getActivity(),
      (usedStats.getBlockCountLong() - usedStats.getAvailableBlocksLong()) * usedStats.getBlockSizeLong());
    StatFs totalStats = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // The format string receives the used size first and the total size second.
    String totalSize = Formatter.formatFileSize(getActivity(),
      totalStats.getBlockCountLong() * totalStats.getBlockSizeLong());
    ((TextView) views.storageView).setText(String.format(storageFormat, usedSize, totalSize));
    ImageLoader.load(getActivity(), (ImageView) views.imageView);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This opts the fragment into options-menu callbacks, although none are overridden in this
    // class.
    setHasOptionsMenu(true);
  }

  @Override
  public void onDestroy() {
    deactivateAdManager();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the resume in onResume.
    adManager.pause();
  }

  private void initViews(View contentView) {
    // missingId always holds the id being looked up, so the first null lookup falls through to the
    // error below with that id; if v5 is absent, for example, the message ends with v5's resource
    // name.
    int missingId = files.transferany.R.id.co;
    FrameLayout frameLayout = ViewBindings.findChildViewById(contentView, files.transferany.R.id.co);
    if (frameLayout != null) {
      missingId = files.transferany.R.id.k9;
      ImageView imageView = ViewBindings.findChildViewById(contentView, files.transferany.R.id.k9);
      if (imageView != null) {
        missingId = files.transferany.R.id.l1;
        LinearLayout settingLayout = ViewBindings.findChildViewById(contentView, files.transferany.R.id.l1);
        if (settingLayout != null) {
          missingId = files.transferany.R.id.v5;
          TextView nameView = ViewBindings.findChildViewById(contentView, files.transferany.R.id.v5);
          if (nameView != null) {
            missingId = files.transferany.R.id.v7;
            TextView firstActionView = ViewBindings.findChildViewById(contentView, files.transferany.R.id.v7);
            if (firstActionView != null) {
              missingId = files.transferany.R.id.v8;
              TextView secondActionView = ViewBindings.findChildViewById(contentView, files.transferany.R.id.v8);
              if (secondActionView != null) {
                missingId = files.transferany.R.id.vd;
                TextView storageView = ViewBindings.findChildViewById(contentView, files.transferany.R.id.vd);
                if (storageView != null) {
                  // Reached only when all seven lookups succeed; the return below skips the
                  // failure path.
                  views = new HomeViews((ConstraintLayout) contentView, frameLayout, imageView, settingLayout,
                    nameView, firstActionView, secondActionView, storageView);
                  settingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      androidx.activity.j_2.f(StringDecoder.decode(new byte[] {}, new byte[] {}));
                      // Opens the profile editor in EDIT mode; onStart then shows the edited name
                      // when this fragment starts again.
                      final Intent intent = new Intent(HomeFragment.this.getActivity(), ProfileEditorActivity.class)
                        .putExtra(ProfileEditorActivity.EXTRA_MODE, ProfileEditorActivity.ProfileEditorMode.EDIT.toString());
                      HomeFragment.this.startActivity(intent);
                    }
                  });
                  ((TextView) views.firstActionView).setOnClickListener(new FragmentClickListener(this, DEFAULT_CODE));
                  ((TextView) views.secondActionView).setOnClickListener(new FragmentClickListener(this, DEFAULT_CODE + 1));
                  // This helper is built over the frame view with the e4 layout and is the one the
                  // lifecycle methods resume, pause and destroy.
                  adManager = new LayoutHelper(
                    getActivity(),
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    (FrameLayout) views.frameLayout,
                    files.transferany.R.layout.e4
                  );
                  return;
                }
              }
            }
          }
        }
      }
    }
    // A required view is missing from the layout
    String resourceName = contentView.getResources().getResourceName(missingId);
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(resourceName));
  }

  /**
   * Called from onResume to restart the helper built in initViews.
   */
  private void activateAdManager() {
    if (AppConfig.enabled) {
      adManager.resume();
    } else {
      adManager.resume();
    }
  }

  public void clickSend() {
    // The mode travels as an enum name string under a decoded extra key, and clickReceive passes
    // RECEIVE the same way.
    startActivity(new Intent(getActivity(), ContentSharingActivity.class)
      .putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), ContentSharingActivity.SharingMode.SEND.toString()));
  }

  public void clickReceive() {
    // Both calls use the hosting activity as their context, so the fragment must be attached; the
    // service is started before the progress screen is launched.
    getActivity().startService(new Intent(getActivity(), TransferService.class));
    startActivity(new Intent(getActivity(), TransferProgressActivity.class)
      .putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), ContentSharingActivity.SharingMode.RECEIVE.toString()));
  }

  private void deactivateAdManager() {
    // Called only from onDestroy, before the superclass tears the fragment down.
    adManager.destroy();
  }

}
