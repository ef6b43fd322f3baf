/*
 * Overloads are chosen by argument type, so a frame object, a path string and a resource int each
 * reach their own handler.
 */
package co.evsaren.hiking.hikingbiji.ui.camera;

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame;

/**
 * Receives the frame picked in ChoosePhotoFrameAdapter: a mission frame, a frame file path, or a colour resource.
 */
public interface PhotoFrameInterface {
    void setPhotoFrame(PhotoFrame photoFrame);

    void setPhotoFrame(String photoFramePath);

    void setPhotoFrame(int photoFrameResource);
}
