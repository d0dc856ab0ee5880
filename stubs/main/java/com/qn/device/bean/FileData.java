/*
 * Stand-in for the QN scale SDK (com.qn.device.bean.FileData), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.bean;

/**
 * The SDK's model table file.
 */
public class FileData {

    public static class ModelsBean {
        /** Internal model, e.g. "0334". */
        public String c;
        public String name;
        public int category;

        public ModelsBean(String model, String name, int category) {
            this.c = model;
            this.name = name;
            this.category = category;
        }
    }
}
