/*
 * Releases references held in an object's fields so that screens, views, timers, tasks and
 * animations it points to can be collected. clear walks every field declared directly on the
 * object's runtime class and classifies each by its declared type. It stops or detaches the value
 * with the matching helper in this package, and only then sets the field to null. For Activity,
 * Fragment and DialogFragment objects it first detaches adapters of RecyclerViews under the root
 * view. clearAll skips the type checks and nulls every declared field. Both return how many fields
 * were set to null, swallowing every failure as not cleared.
 */
package pl.pritalia.util.LeakGuard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import pl.pritalia.util.ViewUtil;

public class LeakGuard {

    /**
     * Log tag for the per-field and RecyclerView results written by clearAll and clear.
     */
    public static final String TAG = "LeakGuard";

    /**
     * A null token makes removeCallbacksAndMessages drop every pending callback and message;
     * returns false for null or when the call throws.
     */
    public static boolean clearHandler(Handler handler) {

        if (handler == null) {
            return false;
        }

        try {
            handler.removeCallbacksAndMessages(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Sets every field declared on object's runtime class to null without stopping anything first,
     * returning how many writes succeeded. Example: a class with one String field and one int
     * field returns 1, because writing null into a primitive field throws and counts as a failure.
     */
    public static int clearAll(Object object) {

        int clear = 0;

        if (object == null) {
            return clear;
        }

        List<Field> fields = new ArrayList<Field>(getAllDeclaredFields(true, true, true, object.getClass()));

        for (Field field : fields) {

            if (field == null) {
                continue;
            }

            String fieldName = field.getName();
            // Re-resolves the field by name on the same runtime class before writing null, and
            // logs each outcome before counting it.
            boolean res = nullify(object, fieldName);
            Log.d(TAG, fieldName + " -> " + res);

            if (res) {
                clear++;
            }
        }

        return clear;
    }

    /**
     * Releases each field's value by type and nulls only the fields whose value was released,
     * returning that count; null input returns 0.
     */
    public static int clear(Object object) {

        int clear = 0;

        if (object == null) {
            return clear;
        }

        Log.d(TAG, "object instanceof FragmentActivity -> (" + (object instanceof Activity || object instanceof AppCompatActivity || object instanceof FragmentActivity));

        // For screen-like hosts, adapters of RecyclerViews under the root view are detached before
        // the field loop; this outcome is only logged and never added to the count.
        if (object instanceof DialogFragment || object instanceof Fragment || object instanceof Activity || object instanceof AppCompatActivity || object instanceof FragmentActivity) {

            View rootView = ViewUtil.findRootView(object);

            Log.d(TAG, "rootView -> " + rootView);

            boolean res = RecyclerViewClearUtil.findAndClear(rootView);

            Log.d(TAG, "recycler -> (" + object.getClass().getName() + ") -> " + res);
        }

        java.util.List<Field> fields = new ArrayList<Field>(getAllDeclaredFields(true, true, true, object.getClass()));

        for (Field field : fields) {

            if (field == null) {
                continue;
            }

            String fieldName = field.getName();

            // A field counts only when its value was released and the field was then set to null.
            // Fields whose type matches no branch are left untouched.
            if (nullifyField(object, field, fieldName)) {
                clear++;
            }
        }

        return clear;
    }

    /**
     * Every non-null field declared directly on clazz goes into the list, whatever its modifiers
     * or the flag values, since each branch adds it. Inherited fields are not included, and a null
     * clazz gives an empty list.
     */
    private static List<Field> getAllDeclaredFields(boolean hasPrivate, boolean hasProtected, boolean hasPublic, Class clazz) {
        List<Field> fields = new ArrayList<Field>();

        if (clazz == null) {
            return fields;
        }

        Field[] declaredFields = clazz.getDeclaredFields();

        for (Field field : declaredFields) {
            if (field != null) {

                if (hasPrivate && Modifier.isPrivate(field.getModifiers())) {
                    fields.add(field);
                } else if (hasProtected && Modifier.isProtected(field.getModifiers())) {
                    fields.add(field);
                } else if (hasPublic && Modifier.isPublic(field.getModifiers())) {
                    fields.add(field);
                } else {
                    fields.add(field);
                }
            }
        }

        return fields;
    }

    /**
     * Returns false for null arguments, for types that match no branch, when the helper reports
     * failure, and when any step throws.
     */
    private static boolean nullifyField(Object object, Field field, String fieldName) {

        boolean webView;
        boolean binding;
        boolean dataBinding;
        boolean layoutInflater;
        boolean swipeRefreshLayout;
        boolean floatingActionButton;
        boolean view;
        boolean viewGroup;
        boolean dialog;
        boolean dialogFragment;
        boolean appCompatDialog;
        boolean guiBased;
        boolean recyclerView;
        boolean handler;
        boolean timer;
        boolean executorService;
        boolean asyncTask;
        boolean animation;
        boolean valueAnimator;
        boolean objectAnimator;
        boolean animatorSet;
        boolean animator;

        boolean result = false;
        String type;

        if (object == null || field == null || fieldName == null) {
            return false;
        }

        try {

            Class nullableFieldType = field.getType();
            // This is the class of the Field object itself, not of the value the field holds.
            Class nullableFieldClass = field.getClass();
            type = nullableFieldType.getName();

            webView = isOfType(nullableFieldType, nullableFieldClass, WebView.class);

            // Binding classes are also matched by name alone, so a type such as
            // x.databinding.ItemBinding counts even if it does not extend ViewDataBinding.
            binding = type.contains("ViewBinding") || type.contains("LayoutBinding") || type.contains(".databinding.");

            dataBinding = isOfType(nullableFieldType, nullableFieldClass, ViewDataBinding.class) || binding;

            layoutInflater = isOfType(nullableFieldType, nullableFieldClass, LayoutInflater.class);

            swipeRefreshLayout = isOfType(nullableFieldType, nullableFieldClass, SwipeRefreshLayout.class);

            floatingActionButton = isOfType(nullableFieldType, nullableFieldClass, FloatingActionButton.class);

            view = isOfType(nullableFieldType, nullableFieldClass, View.class);

            viewGroup = isOfType(nullableFieldType, nullableFieldClass, ViewGroup.class);

            // The View test covers every View subtype, including WebView, RecyclerView,
            // SwipeRefreshLayout and FloatingActionButton fields.
            guiBased = layoutInflater || swipeRefreshLayout || floatingActionButton || view || viewGroup;

            recyclerView = isOfType(nullableFieldType, nullableFieldClass, RecyclerView.class);

            handler = isOfType(nullableFieldType, nullableFieldClass, Handler.class);

            timer = isOfType(nullableFieldType, nullableFieldClass, Timer.class);

            executorService = isOfType(nullableFieldType, nullableFieldClass, ExecutorService.class);

            asyncTask = isOfType(nullableFieldType, nullableFieldClass, AsyncTask.class);

            dialog = isOfType(nullableFieldType, nullableFieldClass, Dialog.class);

            dialogFragment = isOfType(nullableFieldType, nullableFieldClass, DialogFragment.class);

            appCompatDialog = isOfType(nullableFieldType, nullableFieldClass, AppCompatDialog.class);

            animation = isOfType(nullableFieldType, nullableFieldClass, Animation.class);

            valueAnimator = isOfType(nullableFieldType, nullableFieldClass, ValueAnimator.class);

            objectAnimator = isOfType(nullableFieldType, nullableFieldClass, ObjectAnimator.class);

            animatorSet = isOfType(nullableFieldType, nullableFieldClass, AnimatorSet.class);

            animator = isOfType(nullableFieldType, nullableFieldClass, Animator.class);

            // The first matching branch returns, so order decides overlapping types. A WebView
            // field, though also a View, is destroyed here rather than only having its animation
            // cancelled.
            if (webView) {
                // WebViewClearUtil.clear returns false for null, so a null WebView field is left
                // as is and not counted.
                result = WebViewClearUtil.clear(fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (dataBinding) {
                Object value = fieldValue(object, field);
                // A null value, or one that is not a ViewDataBinding, still counts as released, so
                // the field is nulled and counted. Otherwise the binding root's animation is
                // cancelled first.
                result = !(value instanceof ViewDataBinding) || AnimationClearUtil.cancel(((ViewDataBinding) value).getRoot());
                return result && nullify(object, field);
            }

            if (guiBased) {
                Object value = fieldValue(object, field);
                // As with bindings, a null or non-View value passes, so the field is nulled and
                // counted.
                result = !(value instanceof View) || AnimationClearUtil.cancel((View) value);
                return result && nullify(object, field);
            }

            if (recyclerView) {
                result = RecyclerViewClearUtil.clear(fieldValue(object, field));
                return result && nullify(object, field);
            }

            // The Handler, Timer, ExecutorService and AsyncTask helpers return false for a null
            // value, so null fields of these types are not counted.
            if (handler) {
                result = HandlerUtil.clear(fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (timer) {
                result = TimerUtil.clear(fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (executorService) {
                // An executor already shut down, or a task already cancelled or finished, makes
                // the helper return false, so the field keeps its reference.
                result = ExecutorServiceInterrupt.stop(fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (asyncTask) {
                result = AsyncTaskInterrupt.stop(fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (dialog) {
                // AppCompatDialog fields also match Dialog and are handled by this branch.
                result = DialogClearUtil.clear((Dialog) fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (appCompatDialog) {
                result = DialogClearUtil.clear((AppCompatDialog) fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (dialogFragment) {
                result = DialogFragmentClearUtil.clear((DialogFragment) fieldValue(object, field));
                return result && nullify(object, field);
            }

            if (animation || valueAnimator || objectAnimator || animator || animatorSet) {
                // The value is passed as Object, so AnimationClearUtil.clear(Object) picks the
                // cancel call by runtime type; a null value returns false and the field is kept.
                result = AnimationClearUtil.clear(fieldValue(object, field));
                return result && nullify(object, field);
            }

        } catch (Exception e) {
            // Any reflective or cast failure reports the field as not cleared.
            result = false;
        }

        return result;
    }

    /**
     * Fails with false when the field is primitive or when set throws for any other reason.
     */
    private static boolean nullify(Object object, Field field) {

        if (field == null || object == null) return false;

        try {
            field.setAccessible(true);
            field.set(object, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Exceptions from reading propagate to nullifyField, whose catch turns them into false.
     */
    private static Object fieldValue(Object object, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Name-based variant used by clearAll; it searches only fields declared on object's runtime
     * class, so a name declared only in a superclass gives false.
     */
    private static boolean nullify(Object object, String name) {

        if (object == null || name == null) return false;

        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(object, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resolves fieldName on fieldObject's own class and tests that field's declared type against
     * clazz; a missing field gives false.
     */
    private static boolean isOfType(Object fieldObject, String fieldName, Class clazz) {
        if (clazz == null || fieldObject == null || fieldName == null) return false;

        try {
            Field field = fieldObject.getClass().getDeclaredField(fieldName);
            return isOfType(field.getType(), field.getClass(), clazz);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when clazz is checking or a subtype of it, when classFrom is checking or a supertype of
     * it, or when checking is classFrom's direct superclass.
     */
    private static boolean isOfType(Class<?> clazz, Class<?> classFrom, Class<?> checking) {
        if (clazz == null || classFrom == null || checking == null) return false;

        boolean result = false;

        try {
            // Any one test is enough, and a thrown exception means no match. Example: clazz
            // SwipeRefreshLayout with checking ViewGroup passes the first test, since
            // SwipeRefreshLayout extends ViewGroup.
            result = checking.isAssignableFrom(clazz)
                    || classFrom.isAssignableFrom(checking)
                    || classFrom.isInstance(checking)
                    || isOfSuperClassType(classFrom, checking);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Only the direct superclass is compared. For classFrom ArrayList this is true for
     * AbstractList but false for AbstractCollection or Object. A class with no superclass gives
     * false.
     */
    private static boolean isOfSuperClassType(Class<?> classFrom, Class<?> checking) {

        if (classFrom == null || checking == null) return false;

        boolean result = false;

        try {
            Class<?> superClass = classFrom.getSuperclass();

            if (superClass == null) return false;

            if (checking == superClass) result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
