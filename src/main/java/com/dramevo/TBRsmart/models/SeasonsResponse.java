package com.dramevo.TBRsmart.models;

import java.util.List;
import java.util.Map;

/** The server's answer to GET seasons: the named seasons and the episodes keyed by season number. */
public class SeasonsResponse {

    public List<Season> seasons;
    public Map<String, List<EpisodeModel>> episodes;
}
