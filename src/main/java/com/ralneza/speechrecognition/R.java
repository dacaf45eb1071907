package com.ralneza.speechrecognition;

public final class R {

  private R() {}

  public static final class string {
    public static final int app_name = 2131755038;
    public static final int error_audio = 2131755091;
    public static final int error_client = 2131755092;
    public static final int error_network = 2131755094;
    public static final int error_no_input = 2131755095;
    public static final int error_no_match = 2131755096;
    public static final int error_permission = 2131755097;
    public static final int error_recognizer_busy = 2131755098;
    public static final int error_server = 2131755099;
    public static final int error_undefined = 2131755100;
    public static final int permission_listener_null_exception_text = 2131755195;
    public static final int security_exception_text = 2131755229;
    public static final int set_permission_listener_exception_text = 2131755232;
    public static final int speech_listener_null_exception_text = 2131755235;
    public static final int speech_not_enabled_exception_text = 2131755236;

    private string() {}
  }
}
