package ir.talriza.video.model.mapper;

import ir.talriza.core.model.mapper.IMapper;
import ir.talriza.video.model.VideoData;
import ir.talriza.video.model.VideoDataBuilder;
import ir.talriza.video.response.VideoInfo;

public class VideoTypeMapper implements IMapper<VideoData, VideoInfo> {

    @Override
    public VideoData transform(VideoInfo video) {
        if (video == null)
            return null;
        return new VideoDataBuilder()
                .setSourceUrl(video.getVideoUrl())
                .setTitle(video.getTitle())
                .setSubtitle(video.getSubtitle())
                .setContentType(video.getContentType())
                .setDuration(video.getDuration())
                .setBitrate(video.getBitrate())
                .setMimeType(video.getMimeType())
                .setStartUrl(video.getStartUrl())
                .setCompleteUrl(video.getCompleteUrl())
                .setCloseUrl(video.getCloseUrl())
                .setViewPositionUrl(video.getViewPositionUrl())
                .setOffsetSeconds(video.getOffsetSeconds())
                .create();
    }
}
