package com.evrobex.billing.sdk;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_wallet_install = 2131034215;
		public static final int app_wallet_install_wallet_from_ads = 2131034216;
		public static final int app_wallet_install_wallet_from_iab = 2131034217;
		public static final int app_wallet_skip = 2131034218;
		public static final int app_wallet_wallet_missing = 2131034219;

		private string() {
		}
	}

	public static final class layout {
		public static final int install_dialog_activity = 2130903109;
		public static final int loading_dialog_install = 2130903110;
        public static final int wallet_install_dialog = 2130903111;

		private layout() {
		}
	}

	public static final class id {
        public static final int dialog_wallet_install_button_cancel = 2131427549;
        public static final int dialog_wallet_install_button_download = 2131427550;
		public static final int dialog_wallet_install_image_graphic = 2131427551;
		public static final int dialog_wallet_install_image_icon = 2131427552;
		public static final int dialog_wallet_install_text_message = 2131427553;
		public static final int loading_dialog_install = 2131427554;
		public static final int progressBar = 2131427555;

		private id() {
		}
	}

    public static final class drawable {
        public static final int background_card = 2130837711;
        public static final int dialog_wallet_install_download_button_background = 2130837712;
        public static final int dialog_wallet_install_empty_image = 2130837713;
        public static final int dialog_wallet_install_graphic = 2130837714;
        public static final int dialog_wallet_install_icon = 2130837715;
        public static final int dialog_wallet_install_parent_background = 2130837716;
        public static final int dialog_wallet_install_shape_color_normal = 2130837717;
        public static final int dialog_wallet_install_shape_color_pressed = 2130837718;
        public static final int gradient_progress = 2130837719;

        private drawable() {
        }
    }

    public static final class color {
        public static final int btn_end_gradient_color = 2131296368;
        public static final int btn_start_gradient_color = 2131296369;
        public static final int dialog_wallet_install_download_button_text_color = 2131296370;
        public static final int transparent = 2131296371;
        public static final int white = 2131296339;

        private color() {
        }
    }

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 2131230725;

        private bool() {
        }
    }
}
