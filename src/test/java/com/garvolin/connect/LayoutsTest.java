/*
 * Inflates every layout resource that has an XML file under the source layout folder, first
 * through the plain inflater. For layouts whose root tag marks a data-binding layout, it inflates
 * them again through DataBindingUtil and checks both the generated class name and that each public
 * view field is set. Failures are collected and reported together, next to a floor on how many
 * layouts were found.
 */
package com.garvolin.connect;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app inflates: a data-binding layout (root tag layout/x_0) through its mapper
 * entry into its own XBindingImpl with every view field bound, a plain layout through the inflater.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        // a FragmentActivity's inflater, which places the fragments that layouts name
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is wrapped around the host so that theme attributes in the layouts
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        // R.layout also holds the layouts of libraries; the file check below keeps only the
        // module's own.
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // The path is relative to the working directory. If it is not the module folder, every
            // layout is skipped and count stays 0, which the count assertion catches.
            if (!new java.io.File("src/main/res/layout/" + layout.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            try {
                View plain = inflater.inflate(id, null, false);
                // Only layouts whose root carries the "layout/<name>_0" tag go on to the binding
                // checks; the rest have already passed by inflating.
                if (!("layout/" + layout.getName() + "_0").equals(plain.getTag())) {
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                String impl = camel(layout.getName()) + "BindingImpl";
                if (binding == null || !binding.getClass().getSimpleName().equals(impl)) {
                    failures.add(layout.getName() + ": " + binding);
                    continue;
                }
                // The superclass of the Impl class declares the public view fields; a null field
                // means that view was not found when binding.
                for (Field f : binding.getClass().getSuperclass().getDeclaredFields()) {
                    if (Modifier.isPublic(f.getModifiers()) && f.get(binding) == null) {
                        failures.add(layout.getName() + "." + f.getName() + " unbound");
                    }
                }
            } catch (Exception e) {
                failures.add(layout.getName() + ": " + e);
            }
        }
        assertTrue("layouts found: " + count, count >= 278);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /**
     * Turns a layout name into the binding's class prefix; for example "activity_main" gives
     * "ActivityMain". An empty part, as from a double underscore, makes charAt throw, and the loop
     * records that as a failure.
     */
    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
