package app.device.core.info;

import com.qn.device.bean.FileData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The model table and the scan filters.
 */
public class DeviceInfoManager {
    /** 1 lets models outside the table connect. */
    public static volatile int connectOtherMode;
    public static final List<FileData.ModelsBean> models = new CopyOnWriteArrayList<>();
    /** Bluetooth names that may connect; empty allows every name. */
    public static final List<String> bleNames = new CopyOnWriteArrayList<>();

    public static class ModelInfo {
        public final String name;
        public final int category;

        public ModelInfo(String name, int category) {
            this.name = name;
            this.category = category;
        }
    }

    /**
     * Name and category of an internal model; a model outside the table gets an empty name and
     * category 0.
     */
    public static ModelInfo getModelInfo(String model) {
        for (FileData.ModelsBean bean : models) {
            if (bean.c.equals(model)) {
                return new ModelInfo(bean.name, bean.category);
            }
        }
        return new ModelInfo("", 0);
    }
}
