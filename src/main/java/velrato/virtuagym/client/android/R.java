package velrato.virtuagym.client.android;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

  public static final class array {
  }

  public static final class attr {
  }

  public static final class bool {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class drawable {
  }

  public static final class font {
  }

  public static final class id {
  }

  public static final class integer {
  }

  public static final class interpolator {
  }

  public static final class layout {
  }

  public static final class menu {
  }

  public static final class mipmap {
  }

  public static final class plurals {
  }

  public static final class raw {
  }

  public static final class string {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] firstAttrs = {
      2130969269
    };

    public static final int[] secondAttrs = {
      2130969273
    };

    public static final int[] thirdAttrs = {
      2130969242, 2130969315, 2130970089
    };

    public static final int[] fourthAttrs = {
      2130968616, 2130968628, 2130968767, 2130969197, 2130969252, 2130969491, 2130969929
    };

    public static final int[] fifthAttrs = {
      2130969304, 2130969305, 2130969814
    };

    public static final int[] sixthAttrs = {
      2130969242, 2130969813, 2130969885, 2130970031
    };

    public static final int[] seventhAttrs = {
      2130969869
    };

    public static final int[] eighthAttrs = {
      2130968981
    };

    public static final int[] SettingsItemView = velrato.android.virtuagym.pro.gymnasium.R.styleable.SettingsItemView;

    public static final int[] OutlinedImageButton = velrato.android.virtuagym.pro.gymnasium.R.styleable.OutlinedImageButton;

    public static final int[] StepSlider = velrato.android.virtuagym.pro.gymnasium.R.styleable.StepSlider;

    public static final int[] SettingsNavigationView = velrato.android.virtuagym.pro.gymnasium.R.styleable.SettingsNavigationView;

    public static final int[] ActivateCoachClientCard = velrato.android.virtuagym.pro.gymnasium.R.styleable.ActivateCoachClientCard;
  }

  public static final class transition {
  }

  public static final class xml {
  }
}
