/*
 * Static helpers that forward single calls or field writes to Android framework objects: gesture
 * dispatch, bitmap decode options, window cutout mode, foreground start for two services, and job
 * completion and context lookup. Nothing is kept between calls, so each helper has exactly the
 * effect of the member it wraps.
 */
package androidx.work.impl.utils;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Handler;
import android.view.WindowManager;

import androidx.work.impl.foreground.SystemForegroundService;

import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import com.connectsdk.service.webos.lgcast.screenmirroring.uibc.UibcAccessibilityService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class ProcessUtils$$ExternalSyntheticApiModelOutline0 {
    /**
     * Returns the framework's result, which is true when the gesture was accepted for dispatch;
     * the callback then runs on the handler's thread.
     */
    public static boolean m(UibcAccessibilityService uibcAccessibilityService, GestureDescription gestureDescription, AccessibilityService.GestureResultCallback gestureResultCallback, Handler handler) {
        return uibcAccessibilityService.dispatchGesture(gestureDescription, gestureResultCallback, handler);
    }

    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    /**
     * Named m$1 because it takes the same parameter types as the inPreferredColorSpace setter
     * below; this one writes the out field that normally reports the decoded color space.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    /**
     * mode must be one of the LayoutParams display-cutout mode constants.
     */
    public static void m(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    /**
     * Sets the color space the decoder should try to produce, unlike the out fields above that
     * describe a decoded result.
     */
    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * foregroundServiceType is the flags passed to the three-argument startForeground.
     */
    public static void m(MirroringService mirroringService, int id, Notification notification, int foregroundServiceType) {
        mirroringService.startForeground(id, notification, foregroundServiceType);
    }

    public static void m(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        // Does the same forwarding as the MirroringService overload; the overload is chosen by the
        // service's static type.
        systemForegroundService.startForeground(id, notification, foregroundServiceType);
    }

    public static void m(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters, boolean wantsReschedule) {
        // Passing true for wantsReschedule asks the job scheduler to run the job again later.
        jobInfoSchedulerService.jobFinished(jobParameters, wantsReschedule);
    }

    public static Context m(JobInfoSchedulerService jobInfoSchedulerService) {
        return jobInfoSchedulerService.getApplicationContext();
    }
}
