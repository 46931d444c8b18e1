/*
 * Lists the top-level classes of a package and its sub-packages, and loads each accepted one
 * without initializing it. Class names come first from the class loader's resources, by walking
 * folders on disk and jar entries. Only when that finds nothing does it read the app's dex file.
 * Load failures and scan errors are skipped silently, so an empty map can mean that nothing
 * matched or that nothing could be read.
 */
package com.briveto.commons.classresolver;

import com.briveto.commons.utils.ContextHolder;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Finds the classes of a package (and its sub-packages): from the class path's folders and jars,
 * or from the app's dex files when running on a device.
 */
public class ClassUtil {

    /**
     * Accepted top-level classes of the package, keyed by full class name.
     */
    public static Map<String, Class> scanPackageWithMapReturn(String packageName, ClassFilter filter) {
        Map<String, Class> result = new LinkedHashMap<>();
        ClassLoader loader = ClassUtil.class.getClassLoader();
        for (String name : classNames(packageName, loader)) {
            // Names containing $ are nested, inner or anonymous classes, and are dropped.
            if (name.contains("$")) {
                continue;
            }
            try {
                // Passing false loads the class without running its static initializers.
                Class clazz = Class.forName(name, false, loader);
                if (filter == null || filter.accept(clazz)) {
                    result.put(name, clazz);
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
            }
        }
        return result;
    }

    private static List<String> classNames(String packageName, ClassLoader loader) {
        List<String> names = new ArrayList<>();
        String path = packageName.replace('.', '/');
        try {
            // Returns every class path root that holds the package folder, for example both a
            // build folder and a jar.
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // File URLs escape characters such as spaces as %20, so the path is decoded
                    // before the folder is opened.
                    collect(new File(URLDecoder.decode(url.getFile(), "UTF-8")), packageName, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        // Requiring the path plus a slash keeps sub-package entries and excludes a
                        // sibling such as com/a/bc when scanning com/a/b.
                        if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
                            // Six characters is the length of ".class".
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (names.isEmpty()) {
            // The dex scan runs only when no name was found, so a class is never listed from both
            // sources.
            scanDex(packageName, names);
        }
        return names;
    }

    private static void collect(File dir, String packageName, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Each folder name is appended to the package name to build the sub-package name.
                collect(file, packageName + "." + file.getName(), names);
            } else if (file.getName().endsWith(".class")) {
                names.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void scanDex(String packageName, List<String> names) {
        try {
            // Reads the class names from the installed app's code file.
            DexFile dex = new DexFile(ContextHolder.get().getPackageCodePath());
            try {
                for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement();
                    // The trailing dot keeps out sibling packages that share the same prefix.
                    if (name.startsWith(packageName + ".")) {
                        names.add(name);
                    }
                }
            } finally {
                dex.close();
            }
        } catch (Exception ignored) {
        }
    }
}
