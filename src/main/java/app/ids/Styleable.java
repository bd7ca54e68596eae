/*
 * Static copies of each custom view's attribute set and of the indices into it. An int[] field
 * lists the attribute ids one view accepts and is passed to Context.obtainStyledAttributes. An int
 * field named View_attr is that attribute's position in the same view's array and is passed to
 * TypedArray getters such as getColor or getDimension. An index only means something with its own
 * view's array. The fields are not final, so none can be a switch case label.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Holder for the custom views' attribute sets (R.styleable).
 */
public abstract class Styleable {
    /**
     * Typical read: a = context.obtainStyledAttributes(attrs, AppWallCountView); size =
     * a.getDimension(AppWallCountView_textSize, fallback); then a.recycle(), because the
     * TypedArray has to be given back after use.
     */
    public static int[] AppWallCountView = R.styleable.AppWallCountView;
    public static int AppWallCountView_padding = R.styleable.AppWallCountView_padding;
    public static int AppWallCountView_textSize = R.styleable.AppWallCountView_textSize;
    public static int[] CircleShaderView = R.styleable.CircleShaderView;
    public static int CircleShaderView_defaultSize = R.styleable.CircleShaderView_defaultSize;
    public static int CircleShaderView_drawable = R.styleable.CircleShaderView_drawable;
    public static int CircleShaderView_textSize = R.styleable.CircleShaderView_textSize;
    /**
     * CircularSeekBar declares thirteen attributes, the most of any set here. Generated indices
     * follow the order of attributes in the array and can move when attributes are added, so read
     * them through these fields and never as literal numbers.
     */
    public static int[] CircularSeekBar = R.styleable.CircularSeekBar;
    public static int CircularSeekBar_animationDuration = R.styleable.CircularSeekBar_animationDuration;
    public static int CircularSeekBar_backgroundColor = R.styleable.CircularSeekBar_backgroundColor;
    public static int CircularSeekBar_barSpacing = R.styleable.CircularSeekBar_barSpacing;
    public static int CircularSeekBar_indicator = R.styleable.CircularSeekBar_indicator;
    public static int CircularSeekBar_max = R.styleable.CircularSeekBar_max;
    public static int CircularSeekBar_progress = R.styleable.CircularSeekBar_progress;
    public static int CircularSeekBar_progressColor = R.styleable.CircularSeekBar_progressColor;
    public static int CircularSeekBar_strokeWidth = R.styleable.CircularSeekBar_strokeWidth;
    public static int CircularSeekBar_style = R.styleable.CircularSeekBar_style;
    public static int CircularSeekBar_thumb = R.styleable.CircularSeekBar_thumb;
    public static int CircularSeekBar_thumbSize = R.styleable.CircularSeekBar_thumbSize;
    public static int CircularSeekBar_visualizerBars = R.styleable.CircularSeekBar_visualizerBars;
    public static int CircularSeekBar_visualizerColor = R.styleable.CircularSeekBar_visualizerColor;
    /**
     * GradientStrokeLayout, CircularSeekBar and RotateView each have a strokeWidth index, but each
     * index belongs to its own array and the three numbers need not match.
     */
    public static int[] GradientStrokeLayout = R.styleable.GradientStrokeLayout;
    public static int GradientStrokeLayout_cornerRadius = R.styleable.GradientStrokeLayout_cornerRadius;
    public static int GradientStrokeLayout_strokeWidth = R.styleable.GradientStrokeLayout_strokeWidth;
    /**
     * HorizontalSeekBar and HorizontalSeekBar2 are separate sets, and their fields are listed
     * mixed together. Both have barThickness, but HorizontalSeekBar_barThickness pairs only with
     * HorizontalSeekBar and HorizontalSeekBar2_barThickness only with HorizontalSeekBar2.
     */
    public static int[] HorizontalSeekBar = R.styleable.HorizontalSeekBar;
    public static int[] HorizontalSeekBar2 = R.styleable.HorizontalSeekBar2;
    public static int HorizontalSeekBar2_barThickness = R.styleable.HorizontalSeekBar2_barThickness;
    public static int HorizontalSeekBar2_ratio = R.styleable.HorizontalSeekBar2_ratio;
    public static int HorizontalSeekBar_barRatio = R.styleable.HorizontalSeekBar_barRatio;
    public static int HorizontalSeekBar_barThickness = R.styleable.HorizontalSeekBar_barThickness;
    public static int HorizontalSeekBar_orientation = R.styleable.HorizontalSeekBar_orientation;
    public static int HorizontalSeekBar_padding = R.styleable.HorizontalSeekBar_padding;
    /**
     * RotateView's eight attributes are a different array from RotateViewBase in RotateStyleable,
     * so an index from one set cannot be used to read the other's TypedArray.
     */
    public static int[] RotateView = R.styleable.RotateView;
    public static int RotateView_primaryColor = R.styleable.RotateView_primaryColor;
    public static int RotateView_primaryDrawable = R.styleable.RotateView_primaryDrawable;
    public static int RotateView_rotateType = R.styleable.RotateView_rotateType;
    public static int RotateView_secondaryColor = R.styleable.RotateView_secondaryColor;
    public static int RotateView_secondaryDrawable = R.styleable.RotateView_secondaryDrawable;
    public static int RotateView_strokeWidth = R.styleable.RotateView_strokeWidth;
    public static int RotateView_tertiaryColor = R.styleable.RotateView_tertiaryColor;
    public static int RotateView_thumbSize = R.styleable.RotateView_thumbSize;
    public static int[] SeekBarEffect = R.styleable.SeekBarEffect;
    public static int SeekBarEffect_barWidth = R.styleable.SeekBarEffect_barWidth;
    public static int SeekBarEffect_thumbWidth = R.styleable.SeekBarEffect_thumbWidth;
    public static int[] SingleSelectGroup = R.styleable.SingleSelectGroup;
    public static int SingleSelectGroup_selectType = R.styleable.SingleSelectGroup_selectType;
    /**
     * SquareLayout_aspectRatio and SquareView_squareRatio are separate indices into two different
     * arrays.
     */
    public static int[] SquareLayout = R.styleable.SquareLayout;
    public static int SquareLayout_aspectRatio = R.styleable.SquareLayout_aspectRatio;
    public static int[] SquareView = R.styleable.SquareView;
    public static int SquareView_squareMode = R.styleable.SquareView_squareMode;
    public static int SquareView_squareRatio = R.styleable.SquareView_squareRatio;
    public static int[] VerticalItemView = R.styleable.VerticalItemView;
    public static int VerticalItemView_icon = R.styleable.VerticalItemView_icon;
    public static int VerticalItemView_iconSize = R.styleable.VerticalItemView_iconSize;
    public static int VerticalItemView_text = R.styleable.VerticalItemView_text;
    public static int VerticalItemView_textSize = R.styleable.VerticalItemView_textSize;
    public static int VerticalItemView_textSpacing = R.styleable.VerticalItemView_textSpacing;
    public static int VerticalItemView_tint = R.styleable.VerticalItemView_tint;
    /**
     * Pairing an index with the wrong array still compiles; at run time it reads another
     * attribute's slot or goes past the end of the array.
     */
    public static int[] VisualizerView = R.styleable.VisualizerView;
    public static int VisualizerView_barColor = R.styleable.VisualizerView_barColor;
    public static int VisualizerView_barGap = R.styleable.VisualizerView_barGap;
    public static int VisualizerView_barWidth = R.styleable.VisualizerView_barWidth;
    public static int VisualizerView_colors = R.styleable.VisualizerView_colors;
    public static int VisualizerView_fill = R.styleable.VisualizerView_fill;
    public static int VisualizerView_mode = R.styleable.VisualizerView_mode;
}
