/*
 * Edits the user's profile in a bottom sheet: onCreateView shows the stored name, onViewClicked
 * asks the gallery for a picture, and onActivityResult decodes the chosen picture into picked and
 * previews it in userImage. next() then saves the name, writes picked as profile.jpg in
 * ProfileStore's folder, asks MainActivity to reload its photo and greeting, and closes the sheet.
 * picked stays null until a picture is decoded, and while it is null next() leaves any earlier
 * photo file in place.
 */
package com.welviro.internet.speedmeter.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welviro.internet.speedmeter.MainActivity;
import com.welviro.internet.speedmeter.R;
import com.welviro.internet.speedmeter.photo.ProfileStore;
import com.welviro.internet.speedmeter.view.CircularImageView;
import com.welviro.internet.speedmeter.view.IconImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The profile sheet: the user's name and photo, stored through ProfileStore. */
public class BottomSheetFragment extends BottomSheetDialogFragment {
	/**
	 * Request code that onActivityResult matches to tell the gallery result apart from others.
	 */
	static final int PICK_IMAGE = 1;

	EditText name;
	CircularImageView userImage;
	ImageView image;
	IconImageView imageView;
	private Bitmap picked;

	public static BottomSheetFragment newInstance() {
		return new BottomSheetFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
		ButterKnife.bind(this, view);
		name.setText(ProfileStore.getInstance(getContext()).getUserName());
		return view;
	}

	/** Picks a picture from the device's images. */
	void onViewClicked() {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without a URI are ignored, leaving picked unchanged.
		if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
				// decodeStream returns null for data it cannot decode, which clears the preview
				// and leaves picked null.
				picked = BitmapFactory.decodeStream(in);
				userImage.setImageBitmap(picked);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Stores the name and the picked picture, and shows them on the main screen. */
	void next(View view) {
		ProfileStore store = ProfileStore.getInstance(requireContext());
		store.setUserName(name.getText().toString());
		if (picked != null) {
			// Overwrites any earlier profile.jpg; JPEG at quality 100 keeps the picture as close
			// as the format allows.
			try (OutputStream out = new FileOutputStream(new File(store.getDirectory(), "profile.jpg"))) {
				picked.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The host must be MainActivity or this cast throws; the reload comes after the file is
		// written so the main screen reads the new photo.
		MainActivity main = (MainActivity) requireActivity();
		main.loadProfileImage();
		main.showGreeting();
		dismiss();
	}
}
