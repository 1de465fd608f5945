package com.evtetec.id.android;

/** Application-specific resources. */
public final class R {

  private R() {}

  public static final class mipmap {
    private mipmap() {}

    public static final int firstMipmap = 0x7f0e0002;

    public static final int ic_fingerprint = 0x7f0e0000;
  }

  public static final class attr {
    private attr() {}
  }

  public static final class color {
    private color() {}

    public static final int firstColor = 0x7f0500a7;

    public static final int secondColor = 0x7f0500a8;

    public static final int thirdColor = 0x7f0500a9;

    public static final int fingerprint_hint_text = 0x7f0500aa;

    public static final int fingerprint_success_text = 0x7f0500ab;

    public static final int fingerprint_warning_text = 0x7f0500ac;
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}

    public static final int firstDrawable = 0x7f0700a9;

    public static final int secondDrawable = 0x7f0700ab;

    public static final int thirdDrawable = 0x7f0700ac;

    public static final int background_pattern = 0x7f0700aa;

    public static final int ic_fingerprint_error = 0x7f0700ad;

    public static final int ic_fingerprint_success = 0x7f0700ae;
  }

  public static final class integer {
    private integer() {}
  }

  public static final class id {
    private id() {}

    public static final int firstId = 0x7f0900a4;

    public static final int secondId = 0x7f090158;

    public static final int third = 0x7f090159;

    public static final int fourth = 0x7f09015a;

    public static final int fifth = 0x7f09015d;

    public static final int sixth = 0x7f090193;

    public static final int seventhId = 0x7f090194;

    public static final int eighthId = 0x7f090195;

    public static final int ninthId = 0x7f090196;

    public static final int tenth = 0x7f090251;

    public static final int eleventh = 0x7f090309;

    public static final int web_view_container = 0x7f09030a;

    public static final int background_image = 0x7f09030b;

    public static final int fingerprint_icon = 0x7f09030c;

    public static final int fingerprint_status = 0x7f09030d;

    public static final int fingerprint_subtitle = 0x7f09030e;

    public static final int fingerprint_description = 0x7f09030f;

    public static final int cancel_button = 0x7f090310;
  }

  public static final class bool {
    private bool() {}
  }

  public static final class layout {
    private layout() {}

    public static final int firstLayout = 0x7f0c0068;

    public static final int secondLayout = 0x7f0c0069;

    public static final int thirdLayout = 0x7f0c006a;

    public static final int fourthLayout = 0x7f0c006d;

    public static final int fifth_layout = 0x7f0c006e;

    public static final int light_box_activity = 0x7f0c006f;

    public static final int fingerprint_dialog = 0x7f0c0070;
  }

  public static final class anim {
    private anim() {}
  }

  public static final class string {
    private string() {}

    public static final int firstString = 0x7f120089;

    public static final int secondString = 0x7f12008a;

    public static final int thirdString = 0x7f12008b;
  }

  public static final class style {
    private style() {}

    public static final int base_theme = 0x7f130199;

    public static final int firstStyle = 0x7f13019a;

    public static final int no_status_bar_theme = 0x7f13019b;
  }

  public static final class xml {
    private xml() {}
  }

  public static final class styleable {
    private styleable() {}
  }

  public static final class raw {
    private raw() {}
  }
}
