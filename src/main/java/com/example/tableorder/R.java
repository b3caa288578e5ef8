package com.example.tableorder;

/**
 * Class-in loc static de resurse generata automat.
 */
public final class R {
    private R() {}

    public static final class anim {
        public static final int pulse_anim = 0x7f01002e;

        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int our_blue = 0x7f050268;
        public static final int purple_200 = 0x7f050271;
        public static final int purple_500 = 0x7f050272;
        public static final int purple_700 = 0x7f050273;
        public static final int teal_200 = 0x7f050280;
        public static final int teal_700 = 0x7f050281;
        public static final int white = 0x7f050284;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;

        private dimen() {}
    }

    public static final class drawable {
        public static final int add = 0x7f070078;
        public static final int beef = 0x7f07007b;
        public static final int beef_menu1 = 0x7f07007c;
        public static final int beef_menu2 = 0x7f07007d;
        public static final int checkout = 0x7f070086;
        public static final int custom_check_mark = 0x7f070087;
        public static final int done_all = 0x7f07008d;
        public static final int error = 0x7f07008e;
        public static final int expand_less = 0x7f07008f;
        public static final int expand_more = 0x7f070090;
        public static final int ic_category_default = 0x7f070092;
        public static final int ic_dashboard_black_24dp = 0x7f070095;
        public static final int ic_home_black_24dp = 0x7f070096;
        public static final int ic_launcher_background = 0x7f070098;
        public static final int ic_launcher_foreground = 0x7f070099;
        public static final int ic_notifications_black_24dp = 0x7f0700a1;
        public static final int ic_shopping_cart_black_24dp = 0x7f0700a3;
        public static final int logout = 0x7f0700a4;
        public static final int minus = 0x7f0700ba;
        public static final int more_horizo = 0x7f0700bb;
        public static final int order_check = 0x7f0700ee;
        public static final int pizza = 0x7f0700ef;
        public static final int pizza_menu1 = 0x7f0700f0;
        public static final int pizza_menu2 = 0x7f0700f1;
        public static final int pizza_menu3 = 0x7f0700f2;
        public static final int price_check = 0x7f0700f3;
        public static final int read_more = 0x7f0700f4;
        public static final int remove_item = 0x7f0700f5;
        public static final int round_button = 0x7f0700f6;
        public static final int save = 0x7f0700f7;
        public static final int wine = 0x7f0700fb;
        public static final int wine_menu1 = 0x7f0700fc;
        public static final int wine_menu2 = 0x7f0700fd;

        private drawable() {}
    }

    public static final class id {
        public static final int acc_sauce = 0x7f08000e;
        public static final int accompaniment_spinner = 0x7f080031;
        public static final int action_logout = 0x7f080040;
        public static final int add_to_cart_button = 0x7f08004a;
        public static final int card_view = 0x7f08006b;
        public static final int cart_button = 0x7f08006d;
        public static final int cart_items_group = 0x7f08006e;
        public static final int category_name = 0x7f08006f;
        public static final int category_recycler_view = 0x7f080070;
        public static final int check = 0x7f080079;
        public static final int check_order = 0x7f08007a;
        public static final int cold_radio_button = 0x7f080084;
        public static final int comment_edit_text = 0x7f080086;
        public static final int completed_orders_count = 0x7f080087;
        public static final int completed_orders_label = 0x7f080088;
        public static final int container = 0x7f08008c;
        public static final int dismiss_button = 0x7f0800ad;
        public static final int expand_button = 0x7f0800c4;
        public static final int expandable_layout = 0x7f0800c5;
        public static final int generate_invoice = 0x7f0800d8;
        public static final int hot_radio_button = 0x7f0800e8;
        public static final int in_progress_orders_count = 0x7f0800f0;
        public static final int in_progress_orders_label = 0x7f0800f1;
        public static final int item_name = 0x7f0800f8;
        public static final int item_price = 0x7f0800f9;
        public static final int item_quantity = 0x7f0800fa;
        public static final int item_types_group = 0x7f0800fc;
        public static final int loading = 0x7f080109;
        public static final int login = 0x7f08010b;
        public static final int medium_radio_button = 0x7f080127;
        public static final int menu_item_card = 0x7f080128;
        public static final int menu_item_description = 0x7f080129;
        public static final int menu_item_image = 0x7f08012a;
        public static final int menu_item_name = 0x7f08012b;
        public static final int menu_item_price = 0x7f08012c;
        public static final int menu_item_title = 0x7f08012d;
        public static final int menu_recycler_view = 0x7f08012e;
        public static final int message = 0x7f08012f;
        public static final int minus_button = 0x7f080132;
        public static final int mobile_navigation = 0x7f080133;
        public static final int nav_host_fragment_activity_main = 0x7f080154;
        public static final int nav_view = 0x7f080156;
        public static final int navigation_dashboard = 0x7f08015d;
        public static final int navigation_home = 0x7f08015f;
        public static final int navigation_notifications = 0x7f080160;
        public static final int no_tables = 0x7f080166;
        public static final int order_date = 0x7f080170;
        public static final int order_items_recycler_view = 0x7f080171;
        public static final int order_status = 0x7f080172;
        public static final int order_title = 0x7f080173;
        public static final int ordersRecyclerView = 0x7f080174;
        public static final int orders_status_chart = 0x7f080175;
        public static final int password = 0x7f08017f;
        public static final int pending_count = 0x7f080184;
        public static final int pending_text = 0x7f080185;
        public static final int plus_button = 0x7f080188;
        public static final int price = 0x7f08018c;
        public static final int progress = 0x7f08018d;
        public static final int quantity = 0x7f080190;
        public static final int removeItem = 0x7f080194;
        public static final int sauces_spinner = 0x7f08019d;
        public static final int save_changes_button = 0x7f08019e;
        public static final int search_view = 0x7f0801b3;
        public static final int status = 0x7f0801e8;
        public static final int table_list = 0x7f0801ef;
        public static final int table_number = 0x7f0801f0;
        public static final int table_search = 0x7f0801f1;
        public static final int table_spinner = 0x7f0801f2;
        public static final int temperature_radio_group = 0x7f080200;
        public static final int textView = 0x7f080208;
        public static final int text_view_select_menu = 0x7f08020c;
        public static final int total_amount = 0x7f08021a;
        public static final int total_cart = 0x7f08021b;
        public static final int total_order = 0x7f08021c;
        public static final int updateProgress = 0x7f08022a;
        public static final int username = 0x7f08022c;
        public static final int view = 0x7f08022e;

        private id() {}
    }

    public static final class layout {
        public static final int activity_login = 0x7f0b001c;
        public static final int activity_main = 0x7f0b001d;
        public static final int bottom_sheet_cart = 0x7f0b001e;
        public static final int bottom_sheet_dialog = 0x7f0b001f;
        public static final int cart_item = 0x7f0b0020;
        public static final int cart_update_view = 0x7f0b0021;
        public static final int category_list_item = 0x7f0b0022;
        public static final int fragment_dashboard = 0x7f0b0033;
        public static final int fragment_home = 0x7f0b0034;
        public static final int fragment_notifications = 0x7f0b0035;
        public static final int menu_item_card = 0x7f0b0049;
        public static final int menu_types = 0x7f0b004a;
        public static final int notification_item = 0x7f0b006d;
        public static final int order_item = 0x7f0b0072;
        public static final int order_layout = 0x7f0b0073;
        public static final int your_custom_layout = 0x7f0b0078;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_menu = 0x7f0d0000;
        public static final int menu_main = 0x7f0d0001;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class navigation {
        public static final int mobile_navigation = 0x7f0f0000;

        private navigation() {}
    }

    public static final class string {
        public static final int action_sign_in = 0x7f11001b;
        public static final int action_sign_in_short = 0x7f11001c;
        public static final int app_name = 0x7f11001e;
        public static final int completed_orders = 0x7f11002a;
        public static final int dismiss = 0x7f11002b;
        public static final int generate_invoice = 0x7f110031;
        public static final int in_progress_orders = 0x7f110034;
        public static final int items_on_cart = 0x7f110036;
        public static final int login = 0x7f110037;
        public static final int logout = 0x7f110038;
        public static final int mark_as_done = 0x7f110044;
        public static final int no_recent_tables = 0x7f11009b;
        public static final int ok = 0x7f11009c;
        public static final int pending = 0x7f1100a2;
        public static final int prompt_password = 0x7f1100a3;
        public static final int recent_report = 0x7f1100a4;
        public static final int save_changes = 0x7f1100a5;
        public static final int search_menu = 0x7f1100a6;
        public static final int search_table = 0x7f1100a8;
        public static final int select_menu = 0x7f1100ac;
        public static final int select_table = 0x7f1100ad;
        public static final int table_number = 0x7f1100b1;
        public static final int title_dashboard = 0x7f1100b2;
        public static final int title_home = 0x7f1100b3;
        public static final int title_notifications = 0x7f1100b4;
        public static final int username = 0x7f1100b5;

        private string() {}
    }

    public static final class style {
        public static final int Theme_TableOrder = 0x7f120262;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;

        private xml() {}
    }
}
