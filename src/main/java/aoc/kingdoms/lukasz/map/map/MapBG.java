package aoc.kingdoms.lukasz.map.map;

/**
 * The map background. The plain map has no minimap and no shader: the requests to renew them have
 * nothing to renew.
 */
public class MapBG
{
	public boolean requestToDisposeMinimap = false;

	public void updateActiveMapBGShader()
	{
	}
}
