package com.gardero.tabudaat;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int add_member_normal=0x7f020000;
        public static final int add_member_pressed=0x7f020001;
        public static final int add_member_selector=0x7f020002;
        public static final int add_work_normal=0x7f020003;
        public static final int add_work_pressed=0x7f020004;
        public static final int add_work_selector=0x7f020005;
        public static final int ayyamu__thaeboodath=0x7f020006;
        public static final int bluespiner_normal=0x7f020007;
        public static final int bluespiner_pressed=0x7f020008;
        public static final int bluespinner_selector=0x7f020009;
        public static final int button_new_normal=0x7f02000a;
        public static final int button_new_pressed=0x7f02000b;
        public static final int buttonbg_selector=0x7f02000c;
        public static final int dua_transparent=0x7f02000d;
        public static final int edittextbg=0x7f02000e;
        public static final int home_normal=0x7f02000f;
        public static final int home_pressed=0x7f020010;
        public static final int home_selector=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int info_normal=0x7f020013;
        public static final int info_pressed=0x7f020014;
        public static final int info_selector=0x7f020015;
        public static final int logo=0x7f020016;
        public static final int logo_in_main_screen=0x7f020017;
        public static final int mainbg=0x7f020018;
        public static final int muzakarath_transparent=0x7f020019;
        public static final int namaaz_transparent=0x7f02001a;
        public static final int quraan_transparent=0x7f02001b;
        public static final int share_normal=0x7f02001c;
        public static final int share_pressed=0x7f02001d;
        public static final int share_selector=0x7f02001e;
        public static final int show_work_details_selector=0x7f02001f;
        public static final int show_work_normal=0x7f020020;
        public static final int show_work_pressed=0x7f020021;
        public static final int tasbeeh_transparent=0x7f020022;
        public static final int zabihaat_transparent=0x7f020023;
        public static final int zikr_husain_transparent=0x7f020024;
        public static final int ziyaarath_transparent=0x7f020025;
    }
    public static final class id {
        public static final int action_settings=0x7f080056;
        public static final int btn_add_dua_tasbeeh_zabihaat_list=0x7f080030;
        public static final int btn_add_list_zyaarath=0x7f08004b;
        public static final int btn_add_member_submit_finish=0x7f080020;
        public static final int btn_add_members=0x7f08001f;
        public static final int btn_add_members_activity=0x7f080028;
        public static final int btn_add_namaaz_list=0x7f08003b;
        public static final int btn_add_quraan_list=0x7f080046;
        public static final int btn_add_work_details_activity=0x7f080025;
        public static final int btn_dua=0x7f08000d;
        public static final int btn_info=0x7f08002a;
        public static final int btn_muzaakarath=0x7f08000f;
        public static final int btn_namaaz=0x7f080010;
        public static final int btn_quran=0x7f08000b;
        public static final int btn_return_show_work_activity=0x7f080051;
        public static final int btn_select_family_name=0x7f08002c;
        public static final int btn_sendmail=0x7f080050;
        public static final int btn_show_work_details_activity=0x7f080026;
        public static final int btn_submit_eight_digit_id=0x7f080005;
        public static final int btn_submit_email_and_city=0x7f080019;
        public static final int btn_tasbeeh=0x7f08000c;
        public static final int btn_zabihat=0x7f08000e;
        public static final int btn_zikr_husain=0x7f080011;
        public static final int btn_zyarat_maqamat_muqadasaah=0x7f080012;
        public static final int checkbox_aqa_maula_tulul_umr=0x7f080038;
        public static final int checkbox_listview_zyaarath=0x7f080055;
        public static final int checkbox_tahajud_nisfulail=0x7f080036;
        public static final int checkbox_taiseer_umur_al_mumineen=0x7f080039;
        public static final int date_spinner_work=0x7f08000a;
        public static final int et_eight_digit_id=0x7f080006;
        public static final int et_email_address=0x7f080018;
        public static final int et_enter_id_add_members=0x7f08001b;
        public static final int et_enter_name_add_members=0x7f08001c;
        public static final int et_listview_dua_tasbeeh_zabihaat=0x7f080022;
        public static final int et_no_of_farz_namaaz=0x7f080034;
        public static final int et_noof_siphaaras=0x7f08003f;
        public static final int et_surat_inna_fathahana=0x7f080043;
        public static final int et_surat_kaif=0x7f080045;
        public static final int et_surat_yaseen=0x7f080041;
        public static final int imageView1=0x7f080007;
        public static final int imageView_logo=0x7f080001;
        public static final int image_view_for_ayyamu_tasbeeh=0x7f080023;
        public static final int listView_dua=0x7f08002f;
        public static final int listView_show_dua_tasbeeh_zabihaat_list=0x7f080031;
        public static final int listView_show_work_activity=0x7f08004e;
        public static final int listView_show_zyaarath=0x7f08004c;
        public static final int listView_zyaarath=0x7f08004a;
        public static final int listview_member_names=0x7f08001d;
        public static final int listview_namaaz_elements_to_show=0x7f08003c;
        public static final int listview_quraan_elements_to_show=0x7f080048;
        public static final int name_spinner_work=0x7f080008;
        public static final int relative_in_add_member=0x7f08001e;
        public static final int relative_in_show_work=0x7f08004f;
        public static final int spinner_no_of_sipharas=0x7f080047;
        public static final int spinner_select_jamaat=0x7f08001a;
        public static final int spinner_select_jamiaat=0x7f080015;
        public static final int spinner_select_name_for_show_work=0x7f08002d;
        public static final int textView1=0x7f080004;
        public static final int textView2=0x7f080027;
        public static final int textView3=0x7f080029;
        public static final int textView4=0x7f08002b;
        public static final int textView_jamaath=0x7f080024;
        public static final int tv_activity_value_total_list_elements=0x7f080053;
        public static final int tv_aqa_maula_tulul_umr=0x7f080037;
        public static final int tv_contact=0x7f080002;
        public static final int tv_elect_name_work=0x7f080009;
        public static final int tv_email=0x7f080003;
        public static final int tv_enter_email_address=0x7f080016;
        public static final int tv_jamaat_name=0x7f080017;
        public static final int tv_jamiaat_name=0x7f080014;
        public static final int tv_listview_dua_tasbeeh_zabihaat=0x7f080021;
        public static final int tv_listview_zyaarath=0x7f080054;
        public static final int tv_name_of_person_date_dua_tasbeeh=0x7f080032;
        public static final int tv_name_to_display_namaaz=0x7f08003d;
        public static final int tv_name_to_display_quran=0x7f080049;
        public static final int tv_name_to_display_zyaarth=0x7f08004d;
        public static final int tv_names_listview_element=0x7f08002e;
        public static final int tv_no_of_farz_namaaz=0x7f080033;
        public static final int tv_no_of_sipharahs=0x7f08003e;
        public static final int tv_select_date_work=0x7f080013;
        public static final int tv_surah_inna_fathahna=0x7f080042;
        public static final int tv_surah_kaif=0x7f080044;
        public static final int tv_surah_yasin=0x7f080040;
        public static final int tv_tahajud_nisfulail=0x7f080035;
        public static final int tv_taiseer_umur_al_mumineen=0x7f08003a;
        public static final int tv_webaddress=0x7f080000;
        public static final int tv_work_activity_list_elements=0x7f080052;
    }
    public static final class layout {
        public static final int activity_info=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int activity_work=0x7f030003;
        public static final int add_city_and_email=0x7f030004;
        public static final int add_members=0x7f030005;
        public static final int dua_tasbeeh_zabihaat_listview_elements=0x7f030006;
        public static final int home_activity=0x7f030007;
        public static final int name_select_for_work_activity=0x7f030008;
        public static final int names_add_member_listview_elements=0x7f030009;
        public static final int select_dua_tasbeeh_zabihaat=0x7f03000a;
        public static final int select_namaaz=0x7f03000b;
        public static final int select_quraan=0x7f03000c;
        public static final int select_zyaarath=0x7f03000d;
        public static final int show_work_activity=0x7f03000e;
        public static final int work_activity_listview_elements=0x7f03000f;
        public static final int zyaarath_listview_elements=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int phone_number_text=0x7f050004;
        public static final int web_address_text=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
