package app.ids;

import sound.booster.virtualizer.equalizer.R;

public abstract class DrawableIds {
    public static int customEffect = R.drawable.custom_effect;
    public static int defaultAlbumArt = R.drawable.default_album_art;
    public static int bannerDefault = R.drawable.banner_default;
    public static int bannerHighContrast = R.drawable.banner_high_contrast;
}
