package Jgun.StyleMatching;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int fade=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int hyperspace_in=0x7f040004;
        public static final int hyperspace_out=0x7f040005;
        public static final int layout_animation_row_left_slide=0x7f040006;
        public static final int layout_animation_row_right_slide=0x7f040007;
        public static final int layout_animation_table=0x7f040008;
        public static final int layout_bottom_to_top_slide=0x7f040009;
        public static final int layout_grid_fade=0x7f04000a;
        public static final int layout_grid_inverse_fade=0x7f04000b;
        public static final int layout_random_fade=0x7f04000c;
        public static final int layout_wave_scale=0x7f04000d;
        public static final int push_left_in=0x7f04000e;
        public static final int push_left_out=0x7f04000f;
        public static final int push_right_out=0x7f040010;
        public static final int push_up_in=0x7f040011;
        public static final int push_up_out=0x7f040012;
        public static final int shake=0x7f040013;
        public static final int slide_left=0x7f040014;
        public static final int slide_right=0x7f040015;
        public static final int slide_top_to_bottom=0x7f040016;
        public static final int wave_scale=0x7f040017;
        public static final int zoom_enter=0x7f040018;
        public static final int zoom_exit=0x7f040019;
    }
    public static final class attr {
/** 광고 클릭시 클릭 사용자에게 어떤 동작을 할 것인지에 대한 설정
<p>
<p>Use these attributes to set a default value for the parameter <code>set_interface_id</code>.</p>

           
@attr description
  */
        public static final int action=0x7f010000;
/** 광고의 타입을 설정.
<p>text : 텍스트 광고, banner : 배너 이미지 광고, text_banner : text와 배너 모두 광고, icon : 타이틀 아이콘 요청,
icon_text : 아이콘 광고와 텍스트광고 모두 요청</p>

           
@attr description
  */
        public static final int adtype=0x7f010002;
/** 광고 요청시 age 값을 설정
<p>-1 : 설정안함, 1-99 : 설정</p>

           
@attr description
  */
        public static final int age=0x7f010004;
        public static final int allowcall=0x7f010008;
        public static final int appcode=0x7f010001;
/** com.admob.android.ads.AdView attribute that specifies the AdView's background color.
           
@attr description
  */
        public static final int backgroundColor=0x7f010009;
/** 접속 네트웍이 변경될 경우 광고 데이터를 로딩하고 백그라운드에서 새로운 광고 로딩시의 페이드 인 페이드 아웃 효과.
           
@attr description
  */
        public static final int effect=0x7f010007;
/** 광고 요청시 gender 값을 입력.
<p>male : 남성, female : 여성</p>

           
@attr description
  */
        public static final int gender=0x7f010003;
/** 광고 요청시 GPS 위치 기반 적용
           
@attr description
  */
        public static final int gps=0x7f010006;
/** com.admob.android.ads.AdView attribute that specifies the AdView's primary text color.
           
@attr description
  */
        public static final int primaryTextColor=0x7f01000a;
/** 광고 리로드 주기 설정. (30 ~ 99999)초 사이의 값이 설정가능.
           
@attr description
  */
        public static final int reloadInterval=0x7f010005;
/** com.admob.android.ads.AdView attribute that specifies the AdView's secondary text color.
           
@attr description
  */
        public static final int secondaryTextColor=0x7f01000b;
/** 현재 광고를 요청하는 시스템에 대한 키워드, 광고 타겟팅.
<p>설정이 없으면 admob에서 자동으로 처리.</p>

           
@attr description
  */
        public static final int keywords=0x7f01000c;
/** com.admob.android.ads.AdView attribute that specifies the number of seconds to
wait before refreshing an ad. Set to 0 for no refresh.
           
@attr description
  */
        public static final int refreshInterval=0x7f01000d;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int body_explain1=0x7f020001;
        public static final int body_explain2=0x7f020002;
        public static final int button=0x7f020003;
        public static final int button1=0x7f020004;
        public static final int button2=0x7f020005;
        public static final int button3=0x7f020006;
        public static final int button4=0x7f020007;
        public static final int button5=0x7f020008;
        public static final int camera=0x7f020009;
        public static final int camera_bg=0x7f02000a;
        public static final int camera_layout=0x7f02000b;
        public static final int cancel=0x7f02000c;
        public static final int change=0x7f02000d;
        public static final int clockwise=0x7f02000e;
        public static final int codi_sample1=0x7f02000f;
        public static final int codi_sample2=0x7f020010;
        public static final int codi_sample3=0x7f020011;
        public static final int codi_sample_face=0x7f020012;
        public static final int cody_button1=0x7f020013;
        public static final int cody_button2=0x7f020014;
        public static final int cody_button_a=0x7f020015;
        public static final int cody_button_a_=0x7f020016;
        public static final int cody_button_b=0x7f020017;
        public static final int counterclockwise=0x7f020018;
        public static final int delete=0x7f020019;
        public static final int down=0x7f02001a;
        public static final int easy_shut1_a=0x7f02001b;
        public static final int easy_shut1_b=0x7f02001c;
        public static final int easy_shut2_a=0x7f02001d;
        public static final int easy_shut2_b=0x7f02001e;
        public static final int face=0x7f02001f;
        public static final int face_explain1=0x7f020020;
        public static final int face_explain2=0x7f020021;
        public static final int face_look=0x7f020022;
        public static final int facebook_icon=0x7f020023;
        public static final int film=0x7f020024;
        public static final int help_explain=0x7f020025;
        public static final int help_icon=0x7f020026;
        public static final int help_icon_b=0x7f020027;
        public static final int help_popup=0x7f020028;
        public static final int icon=0x7f020029;
        public static final int in=0x7f02002a;
        public static final int intro=0x7f02002b;
        public static final int layout=0x7f02002c;
        public static final int layout_face=0x7f02002d;
        public static final int left=0x7f02002e;
        public static final int main=0x7f02002f;
        public static final int myface_pic_a=0x7f020030;
        public static final int myface_pic_b=0x7f020031;
        public static final int popup1=0x7f020032;
        public static final int popup2=0x7f020033;
        public static final int popup_bottom=0x7f020034;
        public static final int popup_cancel=0x7f020035;
        public static final int popup_cancle=0x7f020036;
        public static final int popup_send=0x7f020037;
        public static final int right=0x7f020038;
        public static final int sand=0x7f020039;
        public static final int save=0x7f02003a;
        public static final int select_bg=0x7f02003b;
        public static final int select_border=0x7f02003c;
        public static final int simple_explain=0x7f02003d;
        public static final int style_pic_a=0x7f02003e;
        public static final int style_pic_b=0x7f02003f;
        public static final int up=0x7f020040;
        public static final int zoom=0x7f020041;
    }
    public static final class layout {
        public static final int cody_room=0x7f030000;
        public static final int cody_room2=0x7f030001;
        public static final int cody_room_main_images=0x7f030002;
        public static final int cody_room_preview_images=0x7f030003;
        public static final int intro=0x7f030004;
        public static final int main_menu=0x7f030005;
        public static final int more_menu_picture_myface=0x7f030006;
        public static final int more_menu_share=0x7f030007;
        public static final int picture_listview=0x7f030008;
        public static final int take_picture=0x7f030009;
        public static final int take_picture_clothes=0x7f03000a;
        public static final int take_picture_clothes_preview=0x7f03000b;
        public static final int take_picture_myface=0x7f03000c;
        public static final int take_picture_myface_preview=0x7f03000d;
        public static final int test=0x7f03000e;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f060000;
        public static final int FrameLayout02=0x7f060001;
        public static final int FrameLayout03=0x7f06000b;
        public static final int FrameLayout04=0x7f060014;
        public static final int ImageView01=0x7f060018;
        public static final int LinearLayout01=0x7f060002;
        public static final int LinearLayout02=0x7f060004;
        public static final int LinearLayout03=0x7f06003e;
        public static final int LinearLayout04=0x7f060017;
        public static final int LinearLayout05=0x7f060015;
        public static final int LinearLayout07=0x7f060041;
        public static final int LinearLayout08=0x7f060043;
        public static final int RelativeLayout01=0x7f06002d;
        public static final int btnCodyRoom=0x7f060020;
        public static final int btnDel=0x7f060012;
        public static final int btnDown=0x7f06004b;
        public static final int btnEdit=0x7f060013;
        public static final int btnFaceView=0x7f060010;
        public static final int btnGoOpenPicture=0x7f060029;
        public static final int btnGoTakePicture=0x7f060028;
        public static final int btnHelp=0x7f060025;
        public static final int btnInputSize=0x7f060024;
        public static final int btnLeft=0x7f060047;
        public static final int btnMinus=0x7f06003a;
        public static final int btnPlus=0x7f06003c;
        public static final int btnPopupCancle=0x7f06002a;
        public static final int btnRight=0x7f06004a;
        public static final int btnRotateLeft=0x7f060049;
        public static final int btnRotateRight=0x7f060048;
        public static final int btnSave=0x7f06004f;
        public static final int btnScaleDown=0x7f060042;
        public static final int btnScaleUp=0x7f060044;
        public static final int btnSendAlbum=0x7f06002c;
        public static final int btnSendEmail=0x7f06002b;
        public static final int btnSharePic=0x7f060011;
        public static final int btnShut=0x7f06003b;
        public static final int btnTakePictureClothes=0x7f060023;
        public static final int btnTakePictureEasy=0x7f060021;
        public static final int btnTakePictureMyFace=0x7f060022;
        public static final int btnUp=0x7f060046;
        public static final int btnUse=0x7f06004c;
        public static final int frameLayoutButtons=0x7f06001e;
        public static final int galleryMainImage=0x7f06000c;
        public static final int galleryPreview=0x7f060016;
        public static final int include_more_menu=0x7f06001b;
        public static final int ivFace=0x7f060003;
        public static final int ivImage=0x7f06001d;
        public static final int ivPictureClothes=0x7f060034;
        public static final int ivPictureFace=0x7f060031;
        public static final int layoutBottom=0x7f060007;
        public static final int layoutBottomPreview=0x7f060009;
        public static final int layoutButtons=0x7f06001f;
        public static final int layoutButtonsViewHide=0x7f06000e;
        public static final int layoutButtonsWrap=0x7f06000d;
        public static final int layoutEachImage=0x7f06001c;
        public static final int layoutFramePicAll=0x7f06000a;
        public static final int layoutHelp=0x7f06003d;
        public static final int layoutImage=0x7f06003f;
        public static final int layoutMainImage=0x7f060006;
        public static final int layoutOptionButtons=0x7f06000f;
        public static final int layoutOtherButtons=0x7f060045;
        public static final int layoutPictureClothes=0x7f060033;
        public static final int layoutPictureFace=0x7f060030;
        public static final int layoutPictures=0x7f06002f;
        public static final int layoutPopup=0x7f060027;
        public static final int layoutPopupWrap=0x7f060026;
        public static final int layoutPreview=0x7f060038;
        public static final int layoutPreviewWrap=0x7f060036;
        public static final int layoutScrollBottom=0x7f060008;
        public static final int layoutScrollMain=0x7f060005;
        public static final int layoutTransparentBottom=0x7f060035;
        public static final int layoutTransparentTop=0x7f060032;
        public static final int layoutViews=0x7f060039;
        public static final int layoutWarp=0x7f06004d;
        public static final int layoutZoomButtons=0x7f060040;
        public static final int llAdmobLayout=0x7f060019;
        public static final int more_layout=0x7f06001a;
        public static final int myImageView=0x7f06004e;
        public static final int preview_view=0x7f06002e;
        public static final int scrollPreview=0x7f060037;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int cancle=0x7f05000a;
        /**  종료 확인용 메세지
         */
        public static final int close_app_text=0x7f050013;
        public static final int close_app_title=0x7f050012;
        public static final int delete=0x7f050009;
        public static final int delete_img_not_exist=0x7f050014;
        public static final int delete_ok=0x7f050011;
        public static final int delete_text=0x7f050010;
        public static final int delete_title=0x7f05000f;
        public static final int edit_img_not_exist=0x7f050015;
        public static final int email_text=0x7f05000e;
        public static final int email_title=0x7f05000d;
        public static final int ok=0x7f05000c;
        public static final int save=0x7f05000b;
        public static final int save_clothes_picture_fail=0x7f050008;
        public static final int save_clothes_picture_ok=0x7f050007;
        public static final int save_myface_picture_fail=0x7f050004;
        public static final int save_myface_picture_ok=0x7f050003;
        public static final int save_picture_fail=0x7f050006;
        public static final int save_picture_ok=0x7f050005;
        public static final int sub_menu_button_open_picture=0x7f050002;
        public static final int sub_menu_button_take_picture=0x7f050001;
    }
    public static final class styleable {
        /** Attributes that can be assigned to a com.admob.android.ads.AdView.

                <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#backgroundColor}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


                <p>Includes the following attribute(s):
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>

<tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor com.admob.android.ads.AdView_backgroundColor}</code></td><td>com.admob.android.ads.AdView attribute that specifies the AdView's background color.</td></tr>


<tr><td><code>{@link #com_admob_android_ads_AdView_keywords com.admob.android.ads.AdView_keywords}</code></td><td>Targeting marketing characteristics of this AdRequest.</td></tr>


<tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor com.admob.android.ads.AdView_primaryTextColor}</code></td><td>com.admob.android.ads.AdView attribute that specifies the AdView's primary text color.</td></tr>


<tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval com.admob.android.ads.AdView_refreshInterval}</code></td><td>com.admob.android.ads.AdView attribute that specifies the number of seconds to
wait before refreshing an ad.</td></tr>


<tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor com.admob.android.ads.AdView_secondaryTextColor}</code></td><td>com.admob.android.ads.AdView attribute that specifies the AdView's secondary text color.</td></tr>


</table>


          @see #com_admob_android_ads_AdView_backgroundColor
          @see #com_admob_android_ads_AdView_keywords
          @see #com_admob_android_ads_AdView_primaryTextColor
          @see #com_admob_android_ads_AdView_refreshInterval
          @see #com_admob_android_ads_AdView_secondaryTextColor
        */
        public static final int[] com_admob_android_ads_AdView={
            0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c,
            0x7f01000d
        };
        /** <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#backgroundColor}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


                @attr name com.admob.android.ads.R:attr#backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /** <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#keywords}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


                @attr name com.admob.android.ads.R:attr#keywords
        */
        public static final int com_admob_android_ads_AdView_keywords=3;
        /** <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#primaryTextColor}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


                @attr name com.admob.android.ads.R:attr#primaryTextColor
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /** <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#refreshInterval}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

                <p><b>May be one of the following constant values.</b></p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>0</code></td><td>0</td><td>Do not refresh the ad</td></tr>
</table>

                @attr name com.admob.android.ads.R:attr#refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        /** <p>This symbol is the offset of where the {@link com.admob.android.ads.R.attr#secondaryTextColor}
                attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


                @attr name com.admob.android.ads.R:attr#secondaryTextColor
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        /** Attributes that can be assigned to a com.cauly.android.ad.AdView.

                <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#action}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.


                <p>Includes the following attribute(s):
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>

<tr><td><code>{@link #com_cauly_android_ad_AdView_action com.cauly.android.ad.AdView_action}</code></td><td>광고 클릭시 클릭 사용자에게 어떤 동작을 할 것인지에 대한 설정
<p>Use these attributes to set a default value for the parameter <code>set_interface_id</code>.</p></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_adtype com.cauly.android.ad.AdView_adtype}</code></td><td>광고의 타입을 설정.
<p>text : 텍스트 광고, banner : 배너 이미지 광고, text_banner : text와 배너 모두 광고, icon : 타이틀 아이콘 요청,
icon_text : 아이콘 광고와 텍스트광고 모두 요청</p></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_age com.cauly.android.ad.AdView_age}</code></td><td>광고 요청시 age 값을 설정
<p>-1 : 설정안함, 1-99 : 설정</p></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_allowcall com.cauly.android.ad.AdView_allowcall}</code></td><td></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_appcode com.cauly.android.ad.AdView_appcode}</code></td><td></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_effect com.cauly.android.ad.AdView_effect}</code></td><td>접속 네트웍이 변경될 경우 광고 데이터를 로딩하고 백그라운드에서 새로운 광고 로딩시의 페이드 인 페이드 아웃 효과.</td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_gender com.cauly.android.ad.AdView_gender}</code></td><td>광고 요청시 gender 값을 입력.
<p>male : 남성, female : 여성</p></td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_gps com.cauly.android.ad.AdView_gps}</code></td><td>광고 요청시 GPS 위치 기반 적용</td></tr>


<tr><td><code>{@link #com_cauly_android_ad_AdView_reloadInterval com.cauly.android.ad.AdView_reloadInterval}</code></td><td>광고 리로드 주기 설정.</td></tr>


</table>


          @see #com_cauly_android_ad_AdView_action
          @see #com_cauly_android_ad_AdView_adtype
          @see #com_cauly_android_ad_AdView_age
          @see #com_cauly_android_ad_AdView_allowcall
          @see #com_cauly_android_ad_AdView_appcode
          @see #com_cauly_android_ad_AdView_effect
          @see #com_cauly_android_ad_AdView_gender
          @see #com_cauly_android_ad_AdView_gps
          @see #com_cauly_android_ad_AdView_reloadInterval
        */
        public static final int[] com_cauly_android_ad_AdView={
            0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007,
            0x7f010008
        };
        /** 광고 클릭시 클릭 사용자에게 어떤 동작을 할 것인지에 대한 설정
<p>
<p>Use these attributes to set a default value for the parameter <code>set_interface_id</code>.</p>

                <p>Must be one of the following constant values.</p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>list</code></td><td>0</td><td>list show</td></tr>
<tr><td><code>intent</code></td><td>1</td><td>new intent view</td></tr>
</table>

                <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#action}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.


                @attr name com.cauly.android.ad.R:attr#action
        */
        public static final int com_cauly_android_ad_AdView_action=0;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#adtype}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.

                <p>Must be one of the following constant values.</p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>text</code></td><td>0</td><td>text ad</td></tr>
<tr><td><code>banner</code></td><td>1</td><td>banner ad</td></tr>
<tr><td><code>text_banner</code></td><td>2</td><td>banner or text banner ad</td></tr>
<tr><td><code>icon</code></td><td>3</td><td>title icon ad</td></tr>
<tr><td><code>icon_text</code></td><td>4</td><td>title icon or text</td></tr>
</table>

                @attr name com.cauly.android.ad.R:attr#adtype
        */
        public static final int com_cauly_android_ad_AdView_adtype=2;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#age}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.


                @attr name com.cauly.android.ad.R:attr#age
        */
        public static final int com_cauly_android_ad_AdView_age=4;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#allowcall}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.

                <p>Must be one of the following constant values.</p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>0</code></td><td>0</td><td>disallow</td></tr>
<tr><td><code>1</code></td><td>1</td><td>allow</td></tr>
</table>

                @attr name com.cauly.android.ad.R:attr#allowcall
        */
        public static final int com_cauly_android_ad_AdView_allowcall=8;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#appcode}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.


                @attr name com.cauly.android.ad.R:attr#appcode
        */
        public static final int com_cauly_android_ad_AdView_appcode=1;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#effect}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.

                <p>Must be one of the following constant values.</p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>diabled</code></td><td>0</td><td>disabled</td></tr>
<tr><td><code>enabled</code></td><td>1</td><td>enabled</td></tr>
</table>

                @attr name com.cauly.android.ad.R:attr#effect
        */
        public static final int com_cauly_android_ad_AdView_effect=7;
        /** 광고 요청시 gender 값을 입력.
<p>male : 남성, female : 여성</p>

                <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#gender}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.


                @attr name com.cauly.android.ad.R:attr#gender
        */
        public static final int com_cauly_android_ad_AdView_gender=3;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#gps}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.

                <p>Must be one of the following constant values.</p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>disabled</code></td><td>0</td><td>disabled</td></tr>
<tr><td><code>enabled</code></td><td>1</td><td>enabled</td></tr>
</table>

                @attr name com.cauly.android.ad.R:attr#gps
        */
        public static final int com_cauly_android_ad_AdView_gps=6;
        /** <p>This symbol is the offset of where the {@link com.cauly.android.ad.R.attr#reloadInterval}
                attribute's value can be found in the {@link #com_cauly_android_ad_AdView} array.

                <p><b>May be one of the following constant values.</b></p>
<table colspacing="2" cellspacing="5" cellpadding="0">
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>0</code></td><td>0</td><td>Do not refresh the ad, 90초의 미만의 경우는 설정이 반영되지 않으므로 0으로 설정시에 시스템 기본설정값으로 사용됨.</td></tr>
<tr><td><code>90</code></td><td>90</td><td>Seconds between ad refresh</td></tr>
</table>

                @attr name com.cauly.android.ad.R:attr#reloadInterval
        */
        public static final int com_cauly_android_ad_AdView_reloadInterval=5;
        public static final int[] Theme={
            0x0101004c
        };
        /**
          <p>This symbol is the offset of where the {@link android.R.attr#galleryItemBackground}
          attribute's value can be found in the {@link #Theme} array.


          @attr name android:galleryItemBackground
        */
        public static final int Theme_android_galleryItemBackground=0;
    }
}
