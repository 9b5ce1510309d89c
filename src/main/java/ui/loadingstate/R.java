package ui.loadingstate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int DataView = 0x7f01002a;
        public static final int EmptyIcon = 0x7f010025;
        public static final int EmptyText = 0x7f010024;
        public static final int ErrorIcon = 0x7f010027;
        public static final int ErrorText = 0x7f010026;
        public static final int LoadingProgress = 0x7f010028;
        public static final int LoadingProgressDuration = 0x7f010029;
        public static final int loadingStateStyle = 0x7f01002b;
    }
    public static final class color {
        public static final int text = 0x7f060011;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f09000d;
        public static final int activity_vertical_margin = 0x7f09000e;
        public static final int margin_left = 0x7f09000f;
        public static final int text = 0x7f090010;
    }
    public static final class drawable {
        public static final int error = 0x7f020028;
        public static final int loading = 0x7f02003c;
        public static final int loading_1 = 0x7f02003d;
        public static final int loading_2 = 0x7f02003e;
        public static final int loading_3 = 0x7f02003f;
        public static final int loading_4 = 0x7f020040;
        public static final int loading_5 = 0x7f020041;
        public static final int ls__bg_state_view = 0x7f020048;
    }
    public static final class id {
        public static final int loading_state_empty_view_id = 0x7f0a0080;
        public static final int loading_state_error_view_id = 0x7f0a0081;
        public static final int loading_state_loading_view_id = 0x7f0a0082;
        public static final int loading_state_status_view_id = 0x7f0a0083;
    }
    public static final class layout {
        public static final int ls__inc_data_view = 0x7f030019;
        public static final int ls__inc_empty = 0x7f03001a;
        public static final int ls__inc_error = 0x7f03001b;
        public static final int ls__inc_listview = 0x7f03001c;
        public static final int ls__inc_loading = 0x7f03001d;
    }
    public static final class string {
        public static final int action_settings = 0x7f040001;
        public static final int app_name = 0x7f040000;
        public static final int hello_world = 0x7f040002;
        public static final int loading_empty = 0x7f040004;
        public static final int loading_error = 0x7f040005;
        public static final int loading_error2 = 0x7f040006;
        public static final int loading_loading = 0x7f040003;
    }
    public static final class style {
        public static final int Loading = 0x7f050007;
        public static final int Loading_Text = 0x7f050008;
    }
    public static final class styleable {
        public static final int[] LoadingState = {
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
            0x7f010028, 0x7f010029, 0x7f01002a
        };
        public static final int LoadingState_DataView = 6;
        public static final int LoadingState_EmptyIcon = 1;
        public static final int LoadingState_EmptyText = 0;
        public static final int LoadingState_ErrorIcon = 3;
        public static final int LoadingState_ErrorText = 2;
        public static final int LoadingState_LoadingProgress = 4;
        public static final int LoadingState_LoadingProgressDuration = 5;
        public static final int[] LoadingStateTheme = {
            0x7f01002b
        };
        public static final int LoadingStateTheme_loadingStateStyle = 0;
    }
}
