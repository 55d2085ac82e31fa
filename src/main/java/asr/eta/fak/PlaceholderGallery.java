/*
 * Shows one paragraph as a page: its text, its asset image in a zoomable view, and a share button
 * when sharing is allowed. newInstance fills the fields and the argument bundle on an instance
 * that already exists. onCreateView reads the fields and, when they are empty because the system
 * recreated the fragment, reloads them from the arguments. Sharing goes through save, which writes
 * the asset image as a PNG into the app cache, and ShareImage, which hands that file to a send
 * chooser.
 */
package asr.eta.fak;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.SDTCOStyle.Layers.Parag;
import com.SDTCOStyle.Layers.StyleParag;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;

public class PlaceholderGallery extends Fragment {

	private static final String ARG_SECTION_NUMBER = "section_number";
	private static final String ARG_LAYOUT = "layout";
	private static final String ARG_PARAGRAPH = "paragraph";
	private Context context;
	private Parag paragraph;
	/**
	 * Section number from newInstance; stays -1 on a recreated fragment, since onCreateView does
	 * not restore it.
	 */
	int index = -1;
	/**
	 * Layout resource inflated by onCreateView; 0 until newInstance or the arguments supply it.
	 */
	int LayOut = 0;

	// Configures this instance in place and returns it
	public PlaceholderGallery newInstance(Context c,int sectionNumber, int layout,Parag p) {
		context=c;
		LayOut=layout; 
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);

		// The paragraph and layout are kept in the arguments too, so a fragment recreated by the
		// system through the empty constructor has both.
		args.putInt(ARG_LAYOUT, layout);
		args.putSerializable(ARG_PARAGRAPH, p);
		paragraph=p;
		index=sectionNumber;

		setArguments(args);
		return this;
	}
	public PlaceholderGallery() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// A null paragraph means newInstance never ran on this instance, so context, layout and
		// paragraph come from the activity and the arguments.
		if (paragraph == null) {
			context = getActivity();
			LayOut = getArguments().getInt(ARG_LAYOUT);
			paragraph = (Parag) getArguments().getSerializable(ARG_PARAGRAPH);
		}
		// Not attached here; the fragment manager adds the returned view to the container.
		View rootView = inflater.inflate(LayOut, container, false);

		TextView txt = (TextView) rootView.findViewById(R.id.Row_txt);
		SubsamplingScaleImageView img=(SubsamplingScaleImageView)rootView.findViewById(R.id.Row_img);
		img.setImage(ImageSource.asset(paragraph.Image));
		ImageButton shareBTN = (ImageButton) rootView
				.findViewById(R.id.ImageView_shareBTN);
		// GONE rather than INVISIBLE, so the button takes no room; the listener is only set when
		// sharing is allowed.
		shareBTN.setVisibility(paragraph.CanShare ? View.VISIBLE : View.GONE);
		if (paragraph.CanShare) {
			shareBTN.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareImage(paragraph);
				}
			});
		}
		txt.setText(paragraph.Text);
		// An empty style path keeps the layout's own text style.
		if (paragraph.StylePath.length() > 0) {
			StyleParag.setStyleTextView(context, rootView, paragraph.StylePath);
		}
		img.setVisibility(View.VISIBLE);
		if (!StyleParag.isEvent(paragraph.StylePath)) {
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					StyleParag.AllStyles.contains(paragraph.StylePath);
				}
			});
		}

		return rootView;
	}

	public void ShareImage(Parag paragraph) {
		// Checked again here because ShareImage is public and can be called without the button.
		if (!paragraph.CanShare ||  paragraph.Image == "")
			return;
		// save returns the written file's path, or an empty string when writing failed.
		String url = save(paragraph.Image);
		if (url == "")
			return;
		try {
			// A file Uri pointing at the cache copy, not at the asset.
			Uri imageUri = Uri.fromFile(new File(url));
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("image/png");
			share.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(share,
					Config.GetText(context, R.string.share_image)));
		} catch (Exception e) {
			// Any failure to build or start the chooser ends in an error toast instead of a crash.
			asr.eta.fak.Config.showToastDefault(context, getResources().getString(R.string.error));
		}

	}

	String save(String Image) {
		// mkdir makes only the images folder; deeper folders from the image name are made later
		// with mkdirs.
		File dir = new File(context.getCacheDir() + "/images");
		if (!dir.exists())
			dir.mkdir();
		// The false argument applies each permission to all users, not only the owner, so the
		// receiving app can open the folder.
		dir.setExecutable(true, false);// 777
		dir.setReadable(true, false);
		dir.setWritable(true, false);

		// The package name is used as a prefix; an image name containing slashes points into
		// subfolders, made here.
		File file = new File(dir, asr.eta.fak.Config.getPackageName() + "_"
				+ Image);
		file.getParentFile().mkdirs();
		try (FileOutputStream fOut = new FileOutputStream(file)) {
			Bitmap bitmap = asr.eta.fak.Config.getBitmapFromAsset(context, Image);
			// Written as PNG at quality 100, as the share intent declares.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string tells the caller that writing failed; the stream is closed either way.
			return "";
		}
		// Same permissions on the file, set only after it was written.
		file.setExecutable(true, false);// 777
		file.setReadable(true, false);
		file.setWritable(true, false);
		return file.getPath();
	}

}
