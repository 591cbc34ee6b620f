/*
 * Holds one wallpaper picture and draws it each frame, shifting it horizontally by the scroll
 * offset and centring it vertically. onSurfaceChanged and onOffsetsChanged store the screen size
 * and scroll offset in fields that Draw reads. Draw runs the effects' pre-draw hooks, draws the
 * bitmap, runs the post-draw hooks and the active transition, and counts timer-driven frames. Once
 * that count passes maxStep, isEnd stops all drawing. Init resets the count and loads the bitmap,
 * and subclasses override it to set timing and effects.
 */
package com.dorsalix.mohwhdlivewallpaper;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

//Базовый класс для картинки на обоях. Служит для отрисовки, расчета размера, анимации, месторасположения обоев
//и т.д и т.п.
//Пример наследования смотреть в классе WallpaperImageMOHW
public class WallpaperImageBase {

    public int imageId = 0;
    public double xReserveForSlide = 0.1;
    public double yReserveForSlide = 0.0;
    public int widthScreen;
    public int heightScreen;
    public int widthScreenPrevious;
    public int heightScreenPrevious;
    public int xImageOffset;
    public int yImageOffset;
    public float xSlideOffset;
    public float ySlideOffset;
    public Bitmap wallpaperImageBitmap;
    public Bitmap wallpaperOriginalImageBitmap;
    public float scaleValue;
    public boolean isEnd = false;
    public int currentStep = 0;
    /**
     * Number of timer-driven frames after which Draw sets isEnd.
     */
    public int maxStep = 1000;
    public long myTimerInterval;
    public int imageID;
    public Resources resources;
    public SharedPreferences preferences;

    /**
     * Effects run in list order around the bitmap draw, and each receives this object and the
     * canvas.
     */
    public ArrayList<EffectBase> effects = new ArrayList<EffectBase>();
    public ArrayList<TransitionBase> transitions = new ArrayList<TransitionBase>();
    public int currentTransitionID;

    public WallpaperImageBase(Resources res, SharedPreferences prefs) {
        resources = res;
        preferences = prefs;
        // Init is a virtual call, so a subclass override runs here before the subclass constructor
        // body.
        Init(0);
        InitTransition();
    }

    public void InitTransition() {
        if (transitions.size() > 0) {
            // With an empty list, the previous index stays unchanged.
            currentTransitionID = new Random().nextInt(transitions.size());
        }

    }
    //вызывается в конструкторе; загружает изображение по id ресурса
    public void Init(int id) {

        imageID = id;
        isEnd = false;
        // Restarting the count gives a newly loaded image its full maxStep span.
        currentStep = 0;
        maxStep = 1000;
        myTimerInterval = 50;
        scaleValue = 1;
        // With id 0 nothing is decoded and the bitmap fields keep their values (null on
        // construction), so Draw needs a nonzero id loaded first.
        if (imageID != 0) {

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inDither = false;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            // Without density scaling, the offsets below work in the image's real pixel size.
            options.inScaled = false;

            wallpaperOriginalImageBitmap = BitmapFactory.decodeResource(resources, imageID, options);
            // Both fields reference one bitmap, and drawing and offsets use wallpaperImageBitmap.
            wallpaperImageBitmap = wallpaperOriginalImageBitmap;

        }


    }

    //Служит для освобождения ресурсов.
    public void Clear() {
        wallpaperOriginalImageBitmap = null;
        wallpaperImageBitmap = null;
        effects.clear();
    }
    //вызывается при изменении экрана.
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        widthScreen = width;
        heightScreen = height;
    }

    //вызывается при изменении алиньмента экрана. Служит для вычисления offsets по которым определяется locaton изображения.
    public void onOffsetsChanged(float xOffset, float yOffset,
                                 float xOffsetStep, float yOffsetStep,
                                 int xPixelOffset, int yPixelOffset) {
        // The stored offsets are only turned into pixel positions on the next Draw.
        xSlideOffset = xOffset;
        ySlideOffset = yOffset;
    }
    //отрисовка изображения
    public void Draw(Canvas canvas , boolean isTimerRun) {

        if (!isEnd) {
            // Offsets are recomputed every frame, so size and scroll changes apply at once.
            GetXImageOffset();
            GetYImageOffset();

            for (int i = 0;i<effects.size();i++) {
                effects.get(i).PreDrawProcess(this, canvas, isTimerRun);
            }

            //draw
            Paint p = new Paint();
            p.setFilterBitmap(true);
            p.setDither(false);
            canvas.drawBitmap(wallpaperImageBitmap, xImageOffset, yImageOffset, p);


            //draw after image
            for (int i = 0;i<effects.size();i++) {
                effects.get(i).PostDrawProcess(this, canvas, isTimerRun);
            }


            if (transitions.size() > 0) {
                transitions.get(currentTransitionID).PostDrawProcess(this, canvas, isTimerRun);
                // When the active transition ends, a new random one is picked for later frames.
                if (transitions.get(currentTransitionID).isEnd) {
                    InitTransition();
                }
            }
            // Because of the post-increment, a maxStep of 1000 ends drawing on the 1002nd
            // timer-driven frame, and frames drawn without the timer are not counted.
            if (isTimerRun && currentStep++ > maxStep) {
                isEnd = true;
            }

        }
    }

    public int GetXImageOffset() {
        // The image moves left by its overflow times the scroll fraction: width 1440 on a 1080
        // screen at offset 0.5 gives -180.
        int res = wallpaperImageBitmap.getWidth() > widthScreen
                ? (int) ((wallpaperImageBitmap.getWidth() - widthScreen) * xSlideOffset) * -1
                : 0;
        xImageOffset = res;
        return res;
    }
    public int GetYImageOffset() {
        // The image is centred using integer halving: height 2000 on a 1920 screen gives -40.
        int res = wallpaperImageBitmap.getHeight() > heightScreen
                ? (wallpaperImageBitmap.getHeight() - heightScreen) / 2 * -1
                : 0;
        yImageOffset = res;
        return res;
    }
    public void TimerRun() {

    }

}
