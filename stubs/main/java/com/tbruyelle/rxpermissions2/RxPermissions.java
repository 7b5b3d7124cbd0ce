// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): checks with ContextCompat.checkSelfPermission
// and asks through a headless Fragment (requestPermissions / onRequestPermissionsResult), emitting one Permission per
// requested name, in the order asked, once Android has answered.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Unlike the library's RxPermissions, this stub has only isGranted and requestEach; request,
 * ensure, ensureEach and the rationale checks are absent.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.requireContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            Observable<Map<String, Boolean>> answers = missing.isEmpty() ? Observable.just(new HashMap<>())
                    : requester().request(missing.toArray(new String[0]));
            return answers.flatMap(answer -> Observable.fromArray(permissions)
                    .map(p -> new Permission(p, Boolean.TRUE.equals(answer.get(p)) || isGranted(p))));
        });
    }

    private PermissionsFragment requester() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionsFragment f = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            manager.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    /** Headless fragment that asks Android and hands each answer to the request that is waiting for it. */
    public static class PermissionsFragment extends Fragment {
        /**
         * Unlike the library's headless fragment, which keeps itself retained across configuration
         * changes, this one is not retained, so an answer that arrives after the activity is
         * recreated finds this map empty and is dropped.
         */
        private final SparseArray<AsyncSubject<Map<String, Boolean>>> waiting = new SparseArray<>();
        private int nextCode = 1;

        Observable<Map<String, Boolean>> request(String[] permissions) {
            AsyncSubject<Map<String, Boolean>> answer = AsyncSubject.create();
            int code = nextCode++;
            waiting.put(code, answer);
            requestPermissions(permissions, code);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] results) {
            AsyncSubject<Map<String, Boolean>> answer = waiting.get(code);
            if (answer == null) return;
            waiting.remove(code);
            Map<String, Boolean> granted = new HashMap<>();
            for (int i = 0; i < permissions.length && i < results.length; i++)
                granted.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
