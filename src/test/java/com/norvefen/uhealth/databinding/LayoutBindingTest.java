/*
 * Checks every generated view-binding class in this package by inflating its layout inside a
 * Robolectric activity. The class loader's file-system copies of the package are listed, and each
 * *Binding.class name is loaded by reflection. Classes that are not concrete ViewBinding
 * implementations are skipped, and so are DataBinding classes when the generated mapper is absent.
 * Each remaining binding's static inflate is invoked, and any exception thrown inside it is added
 * to one list, so a single run reports every broken layout rather than stopping at the first. The
 * test fails if anything failed or nothing was inflated.
 */
package com.norvefen.uhealth.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates every layout through its binding class; a binding throws when a view it binds is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    @Test public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        // A TreeSet drops duplicate names and keeps them sorted, so a package that sits in two
        // class directories is visited once, in a fixed order.
        java.util.Set<String> names = new java.util.TreeSet<>();
        // getResources returns every classpath root that holds this package path, not just the
        // first.
        for (java.net.URL u : java.util.Collections.list(getClass().getClassLoader().getResources("com/norvefen/uhealth/databinding"))) {
            // Only file: URLs are listed, so classes packed in a jar are not scanned. If every
            // binding lived in a jar, names would stay empty and the final inflated > 0 check
            // would fail.
            if ("file".equals(u.getProtocol())) names.addAll(java.util.Arrays.asList(new File(u.toURI()).list()));
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            // This also drops generated FooBindingImpl classes, which are reached through their
            // abstract parent instead.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> c = Class.forName("com.norvefen.uhealth.databinding." + name.replace(".class", ""));
            // && binds tighter than ||, so a class is skipped when it is not a ViewBinding, or
            // when it is abstract and has no Impl. An abstract binding with an Impl is kept,
            // because its static inflate is declared on the abstract class.
            if (!ViewBinding.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers()) && !exists(c.getName() + "Impl")) continue;
            // DataBinding layouts inflate through the app's mapper, so they are checked once it is in the build
            if (androidx.databinding.ViewDataBinding.class.isAssignableFrom(c) && !exists("androidx.databinding.DataBinderMapperImpl")) continue;
            // a fresh host each time: layouts that hold a <fragment> may be inflated once per activity
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The theme is set after setup and before the inflater is taken, so views in the
            // layouts resolve the app's theme attributes.
            activity.setTheme(com.norvefen.uhealth.R.style.AppTheme);
            LayoutInflater inflater = LayoutInflater.from(activity);
            try {
                ViewBinding b;
                try {
                    // The three-argument form gets false for attachToParent, so the root is not
                    // added to the throwaway FrameLayout.
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(activity), false);
                } catch (NoSuchMethodException merge) {
                    // Bindings of <merge> layouts have only inflate(inflater, parent), because a
                    // merge root needs a parent to inflate into. A fresh FrameLayout serves as
                    // that parent.
                    b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                if (b.getRoot() == null) failures.add(c.getSimpleName() + ": no root");
                // This counts each binding whose inflate returned, including one that was just
                // recorded for a null root.
                inflated++;
            } catch (java.lang.reflect.InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate threw, so getCause names the
                // real failure. Other reflective exceptions are not caught and end the test at
                // once.
                failures.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // The message carries both counts and every failure, so one red run shows all the broken
        // layouts.
        assertTrue("inflated " + inflated + ", failed " + failures.size() + ": " + failures, failures.isEmpty() && inflated > 0);
    }

    private static boolean exists(String name) {
        // The result is false only on ClassNotFoundException. Class.forName also initialises the
        // class when it is found.
        try { Class.forName(name); return true; } catch (ClassNotFoundException e) { return false; }
    }
}
