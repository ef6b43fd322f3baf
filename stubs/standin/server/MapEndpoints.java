/*
 * Stand-in for the map tile servers (part of the stand-in web server): tiles/NAME/ZOOM/X/Y.png answers a
 * 256 px PNG drawn for that tile (a plain ground colour per map, the tile's border and its z/x/y), so the
 * map screens and offline downloads get real images for every tile they ask for.
 */
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

public final class MapEndpoints {

    public static void register(StandInServer s) {
        s.setting("MAP_TILE_URL", "tiles/");
        s.route("tiles/", req -> {
            String[] p = req.path.substring(req.path.indexOf("tiles/") + 6).replace(".png", "").split("/");
            if (p.length != 4) return new StandInServer.Reply(404, "text/plain", "no such tile".getBytes());
            int z = Integer.parseInt(p[1]), x = Integer.parseInt(p[2]), y = Integer.parseInt(p[3]);
            if (z < 0 || z > 22 || x < 0 || y < 0 || x >= (1 << z) || y >= (1 << z)) {
                return new StandInServer.Reply(404, "text/plain", "no such tile".getBytes());
            }
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Math.abs(p[0].hashCode()) % 0xFFFFFF | 0x808080));
            g.fillRect(0, 0, 256, 256);
            g.setColor(Color.DARK_GRAY);
            g.drawRect(0, 0, 255, 255);
            g.drawString(p[0] + " " + z + "/" + x + "/" + y, 8, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StandInServer.Reply(200, "image/png", out.toByteArray());
        });
    }
}
