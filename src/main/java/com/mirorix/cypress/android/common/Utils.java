package com.mirorix.cypress.android.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.mirorix.cypress.android.SplashScreen;
import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

public class Utils {
    /**
     * this function should be called for every address field , except for the last one
     * @param addressPart
     * @return
     */
    public static String addCommasToAddressField( String addressPart){
        if(addressPart!=null && addressPart.length()>0){
            return addressPart+", ";
        }
        else{
            return "";
        }
    }

    /***
     * get file size
     * @param filePath
     * @return
     */
    public static double getFileSize(String filePath)
    {
        File file = new File(filePath);
        double length = 0;
        if(file != null) {
            length = file.length();
        }
        return (length / AppConstant.BYTES_IN_ONE_MB);
    }

    /**
     * check document/ image not more than the max limit
     * @param filePath
     * @return
     */
    public static boolean isFileSizeLarge(String filePath)
    {
        return (getFileSize(filePath) > AppConstant.MAX_DOCUMENT_SIZE);
    }

    /***
     * This method deletes a file from the media store
     * @param contentResolver
     * @param file
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file)
    {
        String canonicalPath;
        try
        {
            canonicalPath = file.getCanonicalPath();
        }
        catch (IOException e)
        {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri(AppConstant.EXTERNAL_PATH);
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        if (result == 0)
        {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath))
            {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
    }

    /***
     * This method converts a given bitmap into bytes
     * @param bitmap
     * @return
     */
    public static byte[] convertBitmapToBytes(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, AppConstant.IMAGE_QUALITY, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /***
     * This method is used to store a bitmap and return File reference to it
     * @param context
     * @param bitmap
     * @param fileExtension
     * @return
     */
    public static File storeBitmapFile(Context context, Bitmap bitmap, String fileExtension) {
        byte[] decodedString = convertBitmapToBytes(bitmap);
        File image = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConstant.RESIZE_BITMAP_FILE_NAME + "." + fileExtension);

        if (image.exists()) {
            deleteFileFromMediaStore(context.getContentResolver(), image);
        }

        try {
            FileOutputStream fos = new FileOutputStream(image.getPath());
            fos.write(decodedString);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return image;
    }

    /***
     * show a Toast message to user
     * @param context
     * @param toastMessage
     */
    public static void showToastMessage(Context context, String toastMessage)
    {
        Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
    }

    /***
     * Get MimeType of selected file/ image path
     * @param filePath
     * @return
     */
    public static String getMimeType( String filePath ) {
        String type = null;
        if ( filePath.lastIndexOf(".") != -1 ) {
            String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
            extension = extension.toLowerCase();
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * check device supports camera or not
     * @param activity
     * @return true
     */
    public static boolean checkCameraHardware(Activity activity)
    {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * format amount string
     * @param value
     * @return
     */
    public static String formatAmount(double value)
    {
        DecimalFormatSymbols decimalFormatSymbolsUS = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.00", decimalFormatSymbolsUS);
        return (value > 0) ? decimalFormat.format(value) : decimalFormat.format(Math.abs(value));
    }

    /**
     * check file has entered extension
     * @param filePath
     * @param extension
     * @return
     */
    public static boolean doesFileHaveExtension(String filePath, String extension)
    {
        final String fileExtensionName = FilenameUtils.getExtension(filePath);
        return fileExtensionName.equals(extension);
    }

    /**
     * This method is used to close soft keyboard
     * @param context
     * @param target
     */
    public static void hideKeyboard(Context context, View target)
    {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * creating address from the address object
     * @param userAddress
     * @return
     */
    public static String getBusinessAddressUsingPostalCode(Address userAddress)
    {
        String businessAddress;
        if (userAddress == null)
        {
            businessAddress = "";
        }
        else
        {
            String newAddressValue = addCommasToAddressField(userAddress.getAddress1()) + addCommasToAddressField(userAddress.getCity()) + addCommasToAddressField(userAddress.getProvince());

            if (userAddress.getPostalCode() != null)
            {
                businessAddress = (newAddressValue + addCommasToAddressField(userAddress.getCountry()) + userAddress.getPostalCode());
            }
            else
            {
                businessAddress = (newAddressValue + userAddress.getCountry());
            }
        }

        return businessAddress;
    }

    public static void goToSplashScreen(Activity activity) {
        Intent navigateToSplashIntent = new Intent(activity, SplashScreen.class);
        activity.startActivity(navigateToSplashIntent);
    }

    /**
     * retrieves compressed bitmap of the document's image
     * @param imagePath
     * @param fileLength
     * @return
     */
    public static Bitmap getCompressedBitmap(String imagePath, double fileLength)
    {
        final BitmapFactory.Options opts;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = getCompressedSampleSize(fileLength);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
        return bitmap;
    }

    /***
     * This method is used to get Sample size for camera image. The sample size depends upon the image size.
     * @param length
     * @return
     */
    private static int getCompressedSampleSize(double length)
    {
        final double inSampleSize = (length / AppConstant.DOCUMENT_IMAGE_COMPRESSED_SAMPLE_SIZE);
        return inSampleSize < AppConstant.DOCUMENT_IMAGE_COMPRESSED_SAMPLE_SIZE ?
                AppConstant.DOCUMENT_IMAGE_COMPRESSED_SAMPLE_SIZE : (int) Math.round(inSampleSize);
    }

    /***
     * This method would be used to get the orientation of camera photo taken
     * @param context
     * @param imageUri
     * @param imagePath
     * @return
     */
    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath) {
        int rotate = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = AppConstant.ROTATION_270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = AppConstant.ROTATION_180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = AppConstant.ROTATION_90;
                    break;
            }

        } catch (Exception e) {
            Timber.e("error in getCameraPhotoOrientation() method: " + e.toString());
        }

        return rotate;
    }

    /***
     * This method rotates a bitmap based on angle
     * @param source
     * @param angle
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /***
     * This method is used to check whether file size is lesser than max document size.
     * if not reducing the size again and again with recursion
     * @param filePath
     * @return
     */
    public static File resizeLargeImageToUploadOnServer(String filePath, Context context) {
        File copyOfFile = null;
        if(filePath != null)
        {
            final String documentNameWithExtension = filePath.substring(
                    filePath.lastIndexOf("/") + 1);

            if (Utils.isFileSizeLarge(filePath)) {
                Bitmap resizeBitmap = getCompressedBitmap(filePath, getFileSize(filePath));
                copyOfFile = Utils.storeBitmapFile(context, resizeBitmap, FilenameUtils.getExtension(documentNameWithExtension));
            } else {
                copyOfFile = new File(filePath);
            }
        }

        assert copyOfFile != null;
        if(copyOfFile.length()> AppConstant.MAX_DOCUMENT_SIZE*AppConstant.BYTES_IN_ONE_MB) {
            copyOfFile = Utils.resizeLargeImageToUploadOnServer(copyOfFile.getAbsolutePath(), context);

        }

        return copyOfFile;
    }

    /**
     * check the entered file path has specified suffix type or not
     * @param fileNameWithPath
     * @return
     */
    public static boolean checkFileExtensionsForAll(String fileNameWithPath) {
        String fileNameWithoutPath = FilenameUtils.getName(fileNameWithPath);
        String extension = FilenameUtils.getExtension(fileNameWithoutPath);
        Set extensionCollection = getFileExtensionCollectionForAll();
        return extensionCollection.contains(extension);
    }

    /**
     * check the entered file path has specified image suffix type or not
     * @param fileNameWithPath
     * @return
     */
    public static boolean checkFileExtensionsForImage(String fileNameWithPath) {
        String fileNameWithoutPath = FilenameUtils.getName(fileNameWithPath);
        String extension = FilenameUtils.getExtension(fileNameWithoutPath);
        Set extensionCollection = getFileExtensionCollectionForImage();
        return extensionCollection.contains(extension);
    }

    /***
     * Here all image extensions have been stored
     * @return
     */
    private static Set<String> getFileExtensionCollectionForImage()
    {
        Set<String> fileExtensionSet = new HashSet<>();
        fileExtensionSet.add("png");
        fileExtensionSet.add("PNG");
        fileExtensionSet.add("jpg");
        fileExtensionSet.add("JPG");
        fileExtensionSet.add("jpeg");
        fileExtensionSet.add("JPEG");
        return fileExtensionSet;
    }

    /***
     * Here all extensions have been stored
     * @return
     */
    private static Set<String> getFileExtensionCollectionForAll()
    {
        Set<String> fileExtensionSet = getFileExtensionCollectionForImage();
        fileExtensionSet.add("pdf");
        fileExtensionSet.add("PDF");
        return fileExtensionSet;
    }

    /**
     * mask the contact number
     * @param dispatcherContactNumber
     * @return
     */
    public static String getMaskedContactNumber(String dispatcherContactNumber)
    {
        String maskedString = AppConstant.CONTACT_NUMBER_MASKED_PREFIX + dispatcherContactNumber.substring(6, 10);
        return maskedString;
    }

    /***
     * returns hours left until the given expiry time
     * @return
     */
    public static float getExpiryTime(long expTime){
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();
        long diffTime = expTime - nowTime;
        return (float) diffTime/AppConstant.MILLI_SECONDS_IN_AN_HOUR;
    }

    /***
     * check contact number length is accepted or not
     * @param contactNumber
     * @return
     */
    public static boolean isValidContactNumber(String contactNumber)
    {
        return  ((contactNumber != null) && ((contactNumber.length() == 0) ||
                (contactNumber.length() == 10)));
    }

    /**
     * get contact number only numeric value
     * @param contactNumber
     * @return
     */
    public static String getContactNumberWithoutFormatting(String contactNumber)
    {
        return (contactNumber != null) ? contactNumber.replaceAll("[^0-9]", "") : "";
    }

    /**
     * method returns true is the float value has non zero decimal digit
     * @param dimension
     * @return
     */
    private static boolean isDecimalValueNonZero(float dimension)
    {
        return (dimension%1) != 0;
    }

    /***
     * method returns load dimension value after removing decimal part if it is zero.
     * @param dimension
     * @return
     */
    public static String getLoadDimensionAfterCheckingDecimalValue(float dimension)
    {
        return isDecimalValueNonZero(dimension) ? String.valueOf(dimension) : String.valueOf((int)dimension);
    }

    /**
     * method is used to check if API is above Nougat (API level 26)
     * @return
     */
    public static boolean isAPILevelAboveNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * method is used to start geofence alarm for pick up
     * @param context
     * @param trackingLoadContext
     */
    public static void setAlarmForPickUp(Context context, TrackingLoadContext trackingLoadContext){
        if(trackingLoadContext != null){
            long utcPickUpTime =  getPickUpAlarmTime(trackingLoadContext.getPickUpDate());
            AlarmUtils.startAlarm(context, utcPickUpTime, true, trackingLoadContext.getPickUpLat(), trackingLoadContext.getPickUpLong(), trackingLoadContext.getLoadId(), 123, "pickUpGeofence", 1231, 86400000L);
        }
    }

    /**
     * method is used to start geofence alarm for pick up
     * @param context
     * @param load
     */
    public static void setAlarmForPickUp(Context context, Load load){
        if(load != null){
            long utcPickUpTime =  getPickUpAlarmTime(load.getDelivery().getPickup().getSchedule().getFrom());
            AlarmUtils.startAlarm(context, utcPickUpTime, true, load.getDelivery().getPickup().getAddress().getLocation().getLatitude(), load.getDelivery().getPickup().getAddress().getLocation().getLongitude(), load.getId(), 123, "pickUpGeofence", 1231, 86400000L);
        }
    }

    /**
     * method is used to get alarm time for pick up based on pick up date, thirty minutes before it
     * @param pickUpDateEpoch (pick up date string)
     * @return
     */
    private static long getPickUpAlarmTime(String pickUpDateEpoch){
        long utcPickUpTime =  LocalDateTime.parse(pickUpDateEpoch).toDateTime().getMillis();
        utcPickUpTime =  utcPickUpTime - 1800000L;
        return utcPickUpTime;
    }

}
